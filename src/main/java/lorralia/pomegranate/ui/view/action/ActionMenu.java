/*
 * Holds one menu entry: its action type, plus the string resource id for its label and the
 * drawable id for its icon.
 */
package lorralia.pomegranate.ui.view.action;

public class ActionMenu
{
	public static int MenuHeight = 20;

	private final ActionMenuType type;
	private final int textId;
	private final int imageId;

	public ActionMenu(ActionMenuType type, int textId, int imageId)
	{
		this.imageId = imageId;
		this.textId = textId;
		this.type = type;
	}

	public int getImageId()
	{
		return imageId;
	}

	public int getTextId()
	{
		return textId;
	}

	public ActionMenuType getType()
	{
		return type;
	}
}
