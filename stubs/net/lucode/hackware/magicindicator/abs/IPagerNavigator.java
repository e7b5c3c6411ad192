// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What {@link net.lucode.hackware.magicindicator.MagicIndicator} drives: a navigator (usually a
 * View, which the indicator then shows) told about the pages it stands for.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called once the indicator has added this navigator. */
    void onAttachToMagicIndicator();

    /** Called when the indicator drops this navigator for another. */
    void onDetachFromMagicIndicator();
}
