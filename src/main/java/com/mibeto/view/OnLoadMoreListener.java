/*
 * The callback XListView invokes when its last row shows; it fires again only after stopLoadMore.
 */
package com.mibeto.view;

/**
 * Called by XListView when its last row comes into view.
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
