/*
 * Checks the want detail screen and its replies. An audited agent sees the poster's details and
 * the existing replies. A new reply is added with its spaces trimmed, lands as the first row, and
 * leaves the input box empty. An agent whose audit is pending sees a different reply area, and the
 * reply button takes them to their profile screen.
 */
package lorralia.pomegranate.yixingagent.view.v2.want;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class DetailActivityTest extends BrowseTestCase {
    @Test
    public void detailRepliesAndAddingOne() {
        signIn(AUDITED2, PASSWORD);
        DetailActivity detail = open(DetailActivity.class, extras("sid", "804", "type", "want_rent"));
        RecyclerView replies = detail.findViewById(R.id.replyList);
        // Replies load after the screen opens, so the checks wait until at least one row is laid
        // out.
        settle(detail, () -> replies.getChildCount() > 0);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "王强", "乐居地产", "求租开发区厂房1000平米", "发布于：2024-05-08 15:00")));
        int before = replies.getAdapter().getItemCount();
        assertTrue(rowTexts(replies).contains("城西有800平独门独院厂房出租，可考虑。"));

        EditText box = detail.findViewById(R.id.want_detail_reply_text);
        box.setText("  可以看看城西那套  ");
        detail.findViewById(R.id.btnReply).performClick();
        // The check waits for exactly one more reply than before the send.
        settle(detail, () -> replies.getAdapter().getItemCount() == before + 1);
        assertEquals(Arrays.asList("王强", "乐居地产"), texts(replies.getChildAt(0)).subList(0, 2));
        // The reply's body is the fourth text of the first row, stored without the spaces typed
        // around it.
        assertEquals("可以看看城西那套", texts(replies.getChildAt(0)).get(3));
        // A successful reply empties the input box.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void agentNotAuditedIsSentToTheProfileInsteadOfReplying() {
        signIn(PENDING, PASSWORD);
        DetailActivity detail = open(DetailActivity.class, extras("sid", "801", "type", "want_sale"));
        // The pending agent sees reply_text2, and the reply button then opens the profile screen.
        assertTrue(detail.findViewById(R.id.want_detail_reply_text2).isShown());
        detail.findViewById(R.id.btnReply).performClick();
        next(detail, lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity.class);
    }
}
