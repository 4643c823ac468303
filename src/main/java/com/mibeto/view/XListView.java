/*
 * An expandable list that watches its own scrolling to request the next page. onScroll calls the
 * listener once the last row is visible, then sets loading so that further scroll callbacks do
 * nothing until the owner calls stopLoadMore. Nothing is asked before enableLoadMore.
 */
package com.mibeto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that asks its OnLoadMoreListener for more rows when its last row comes
 * into view. It asks once, and again only after stopLoadMore.
 */
public class XListView extends ExpandableListView implements AbsListView.OnScrollListener {

	private OnLoadMoreListener loadMoreListener;
	private boolean loadMoreEnabled;
	private boolean loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view is its own scroll listener, so a later setOnScrollListener call would replace
		// it and paging would stop.
		setOnScrollListener(this);
	}

	public void enableLoadMore() {
		loadMoreEnabled = true;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void stopLoadMore() {
		loading = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount > 0 keeps an empty list, where 0 + 0 >= 0, from triggering a load.
		if (loadMoreEnabled && !loading && loadMoreListener != null && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			loadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
