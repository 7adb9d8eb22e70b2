/*
 * Lets the icon-strip adapter report icon taps and measured item sizes back to its host activity.
 */
package ae.gov.jalbenex.g2e;

interface RecyclerItemClicked {

	void onIconClicked(int position);

	void onItemWidthCalculated(int itemWidth);
}
