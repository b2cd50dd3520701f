package com.ag.controls.viewflow;

/**
 * Extends ViewSwitchListener, so every indicator also gets onSwitched whenever the flow changes
 * its current view.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Is called on every scroll, whereby h is the maximum scroll-value, x the current horizontal scroll position and y the
	 * vertical scroll position.
	 * 
	 * @param h The ScrollX max scrollRange
	 * @param x The current horizontal scroll position
	 * @param y The current vertical scroll position
	 * @param t Amount change of scrolling position
	 */
	public void onScrolled(int h, int x, int y, int t);

	/**
	 * Call back this indicator by setting it cached view flow.
	 * 
	 * @param view
	 */
	void setViewFlow(ViewFlow view);
}
