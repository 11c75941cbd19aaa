package lorralia.pomegranate.ui;

/**
 * Reordering the constants changes their ordinal values.
 */
public enum ItemSizeType
{
	HEIGHT_BASEACTIVITY_OKCANCELBUTTON,	//基础模板，确定和取消按钮的高度
	HEIGHT_SEEKBAR,						//SeekBar
	HEIGHT_DATETIMEMODIFICATION_NUMBER,	//日期和时间输入框中数字输入的高度
	HEIGHT_ACTIONBAR,					//ActionBar的高度
	HEIGHT_ACTIONBARITEM,				//ActionBar中子元素的高度
	HEIGHT_INPUTVIEW,					//普通输入框的高度
	HEIGHT_INPUTVIEW_BIG,				//大号输入框的高度
	HEIGHT_ERRORMESSAGE,				//输入验证时，错误信息的高度
	HEIGHT_DBOBJECTLIST,				//对象集合选择视图中每项的高度
	HEIGHT_ACTIONMENUGRID,				//ActionMenuGridView的高度
	HEIGHT_STANDARDVIEW,				//标准的视图高度
	HEIGHT_ACTIONMENUGRIDITEM,			//ActionMenuGridView的每项高度
	HEIGHT_ESTATEFORSELLITEM,			//在售二手房整体视图的高度
	SIZE_SEPARATOR,						//分隔符
	SIZE_PADDING,						//内边距
	SIZE_VALIDATION_IMAGE_PADDING,		//验证和重置图片的padding
	SIZE_IMAGE_PADDING,					//图片的padding
	SIZE_IMAGE_PADDING_BIG,				//大图片的padding
	SIZE_CORNER,						//圆角的尺寸
	SIZE_STROKE,						//边框大小
	SIZE_EDITVIEW_LEFT,					//EditView的侧边界
	SIZE_EDITVIEW_TOP,					//EditView的上边界
	SIZE_EDITVIEW_RIGHT,				//EditView的右边界
	SIZE_EDITVIEW_BOTTOM,				//EditView的下边界
	SIZE_IMAGE_MODALVIEW_CLOSEBUTTON,	//ImageModalView中关闭按钮的大小
	SIZE_UNIT,							//单位的大小
	WIDTH_ACTIONMENULINEAR,				//ActionMenuLinear的宽度
	WIDTH_ACTIONMENUGRID,				//ActionMenuGridView的宽度
	WIDTH_DOUBLEINPUTVIEW,				//输入框宽度*2
	WIDTH_NORMALINPUTVIEW,				//输入框宽度
	WIDTH_KEYPROPERTYVIEW,				//KeyPropertyView的宽度
	WIDTH_STANDARDVIEW,					//标准的视图宽度
	WIDTH_IMAGE_KEYVIEW_PRICETAG,		//卖价减掉的尺寸
	WIDTH_REPORTDETAILLISTVIEW,			//报表中明细数据列表的宽度
}
