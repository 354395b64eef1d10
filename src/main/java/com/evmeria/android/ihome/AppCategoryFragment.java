/*
 * Shows the app store's category list, fetched from the "market.getCatList" API, along with three
 * status views for network error, no data and loading. Each WebPageListener method shows or hides
 * one status view, and the load callbacks and retry listeners call these methods as a load starts,
 * succeeds or fails. Row clicks reach an ActionListener: the first row through notifyAllClicked,
 * and the other rows through notifyCategoryClicked. The status views are static fields, so each
 * onCreateView replaces them for every instance.
 */
package com.evmeria.android.ihome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;

public final class AppCategoryFragment extends Fragment
implements WebPageListener
{

	/**
	 * retryTask reloads categories through loadCategories, and stateView wraps a
	 * CategoryLoadCallback bound to this fragment. The retry listeners post retryTask on
	 * stateView.
	 */
	public AppCategoryFragment() {
	    pendingCode = null;
		retryTask = new CategoryLoadTask(this);
		stateView = new CallbackHandler(new CategoryLoadCallback(this));
	}

	private View findView(int id){
		return this.rootView.findViewById(id);
	}

	/**
	 * Static, so it acts on whichever loading view onCreateView last stored; onCreateView must
	 * have run first.
	 */
	public static void showLoading(){
		AppCategoryFragment.loadingView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onShow() {
		AppCategoryFragment.noDataView.setVisibility(View.VISIBLE);
	}
	
    public final void setListener(ActionListener actionListener){
        listener = actionListener;
    }

    public final void setPendingCategory(String name, String code){
    	this.pendingName = name;
    	this.pendingCode = code;
    }
    
	@Override
	public final void onLoadingChanged(boolean flag) {
	}

	@Override
	public final void onHide() {
		AppCategoryFragment.noDataView.setVisibility(View.GONE);
	}

	public final void notifyCategoryClicked(String categoryName, String categoryCode){
		if (listener != null) {
			listener.onResult(categoryName, categoryCode);
		}
	}
	@Override
	public final void onRefresh() {
		AppCategoryFragment.netErrorView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onBack() {
		AppCategoryFragment.netErrorView.setVisibility(View.GONE);
	}
	
	@Override
	public final void onClose() {
		AppCategoryFragment.loadingView.setVisibility(View.GONE);
	}
	
	public final void notifyAllClicked(){
		if (listener != null) {
			listener.onFinish();
		}
	}
	
    /**
     * With no connection it shows a toast and posts a load-start to stateView without sending any
     * request. Otherwise it shows the loading view and hands the reply to a
     * CategoryRequestCallback.
     */
    public final void loadCategories(){
    	if (MyApplication.getInstance().networkType == ConnectionState.UNCONN) {
            MyApplication.showToast(MyApplication.getResString(R.string.common_unconn));
            stateView.postLoadStart();
            return;
        } else {
        	AppCategoryFragment.loadingView.setVisibility(View.VISIBLE);
            MyApplication.getInstance().getApiClient().request("market.getCatList", null, new CategoryRequestCallback(this));
        }
    }
    
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the layout_ attributes on the layout's root are not applied
		// against the container.
		this.rootView = inflater.inflate(R.layout.appstore_category_fragment, null);
		this.categoryList = (ListView) findView(R.id.onlineapp_cate_list);
		this.categoryList.setVerticalScrollBarEnabled(false);
		AppCategoryFragment.netErrorView = findView(R.id.neterror_view);
		AppCategoryFragment.noDataView = findView(R.id.nodata_view);
		AppCategoryFragment.loadingView = findView(R.id.loading_rl);
		this.categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
		// Offline, the network error view is shown up front, and loadCategories below then also
		// posts a load-start.
		if (MyApplication.getInstance().networkType == ConnectionState.UNCONN) {
	    	AppCategoryFragment.netErrorView.setVisibility(View.VISIBLE);
	    }
		findView(R.id.nodata_view).setOnClickListener(new NoDataRetryListener(this));
		findView(R.id.neterror_view).setOnClickListener(new NetErrorRetryListener(this));
		// Runs after the status views are stored, because loadCategories uses loadingView.
		loadCategories();
		return this.rootView;
	}
	
	ListView categoryList;
	/**
	 * Row 0 of the list is the all-categories row, so list row n maps to index n - 1 here.
	 */
	ArrayList<JsonMap> categories;
	static View netErrorView;
	private static View noDataView;
	private static View loadingView;
	CategoryAdapter categoryAdapter;
	Runnable retryTask;
	CallbackHandler stateView;
	private ActionListener listener;
	private View rootView;
	private String pendingName;
	String pendingCode;
}
