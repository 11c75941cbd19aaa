/*
 * Int codes in two sets, SECTION_* and PAGE_*, that reuse the same values. A code only has meaning
 * within its own set.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.common;

public interface ItemType {

    int SECTION_BLOCK = 0;
    int SECTION_TOP = 1;
    int SECTION_SLIDER = 2;
    int SECTION_MENU = 3;
    int SECTION_NEWS = 4;
    int SECTION_PAGER = 5;

    int PAGE_EMPTY = 0;
    int PAGE_BUILDING = 1;
    int PAGE_SALE = 2;
    int PAGE_RENT = 3;
    int PAGE_PLANT_SALE = 4;
    int PAGE_PLANT_RENT = 5;
    int PAGE_LOW = 6;

    int PAGE_WANT_SALE = 7;
    int PAGE_WANT_RENT = 8;

    int PAGE_NEWS = 9;
}
