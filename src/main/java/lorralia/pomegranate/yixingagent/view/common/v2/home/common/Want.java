/*
 * Immutable record of one entry, set once in the constructor and read back through getters.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.common;

public class Want {
    private final int id;
    private final String img;
    private final String nickName;
    private final String shopName;
    private final String content;
    private final String date;
    private final int comment;

    /**
     * Arguments are stored as given, in this order, with no null or range checks. Because six of
     * them are adjacent strings, swapped arguments still compile.
     */
    public Want(int id, String img, String nickName, String shopName, String content, String date, int comment) {
        this.id = id;
        this.img = img;
        this.nickName = nickName;
        this.shopName = shopName;
        this.content = content;
        this.date = date;
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getComment() {
        return comment;
    }
}
