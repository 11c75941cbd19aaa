/*
 * Seven named font size levels plus a Separator constant.
 */
package lorralia.pomegranate.ui;

public enum FontSizeType
{
	Huger,

	Huge,

	Larger,

	Largest,

	Normal,

	Smaller,

	Smallest,

	Separator,			// 分隔符


}
