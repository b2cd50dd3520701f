/*
 * Shows one order tab as a list where each row is a business holding a nested list of its orders,
 * loaded page by page from the order-list service for the status passed to newInstance.
 * initPageView builds both adapter levels, and requestListData either fetches a page or, with no
 * login token, empties the list and opens login. Results go back through the base refresh class's
 * loadDataList. Once the page is first visible it subscribes to EventBus and reloads from the
 * first page on order and login events; logout empties the list without a request.
 */
package com.belreria.customer.ui.index.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.usercenter.LoginActivity;
import com.belreria.customer.ui.usercenter.order.OrderDetailActivity;
import com.belreria.customer.utils.ViewAdapterUtil;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.model.event.OrderEvent;
import com.belreria.library.model.usercenter.order.OrderListReq;
import com.belreria.library.model.usercenter.order.OrderParentRes;
import com.belreria.library.model.usercenter.order.OrderRes;
import com.belreria.library.ui.common.BaseListRefreshFragment;
import com.belreria.library.utils.ParamConfig;
import com.belreria.library.utils.helper.AppHelper;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.utils.helper.ViewAdapterHelper;
import com.belreria.library.widgets.NormalNullDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseListRefreshFragment<OrderParentRes, ListView> {

	PullToRefreshListView mLayoutListview;
	NormalNullDataView mLayoutNullDataView;

	/**
	 * The status goes into the arguments under Key_Params, and initPageView reads it back into
	 * type, which becomes the request's status filter.
	 */
	public static OrderListFragment newInstance(String status) {
		OrderListFragment fragment = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("Key_Params", status);
		fragment.setArguments(bundle);
		return fragment;
	}

	private String type;

	@Override
	protected void initPageView(View view) {
		type = BundleHelper.getBundleString(getArguments(), "Key_Params");
		setPullRefreshView(mLayoutListview, mLayoutNullDataView);
		// A row divider 12 design units high and pages of 20, set before the adapter.
		super.initListView(12, ParamConfig.Page_Size_20);

		mAdapter = new QuickAdapter<OrderParentRes>(mContext, R.layout.item_order_parent) {
			@Override
			protected void convert(BaseAdapterHelper helper, OrderParentRes item) {
				// Each outer row is one business; its orders go into a nested ListView through a
				// fresh inner adapter built on every convert call.
				helper.setText(R.id.item_tv_name,item.getBusiness_name());

				ListView listView = helper.getView(R.id.item_listView);
				QuickAdapter<OrderRes> adapter = new QuickAdapter<OrderRes>(mContext, R.layout.item_order_list) {
					@Override
					protected void convert(BaseAdapterHelper helper, OrderRes item) {
						// Charge type 2 gets the reservation label, and every other value gets the
						// direct-order label.
						if (item.getServer_charge_type()==2) {
							helper.setText(R.id.item_tv_tooltip,"预定");
						}else{
							helper.setText(R.id.item_tv_tooltip,"直接下单");
						}
						String status = AppHelper.getOrderState(item.getStatus(),item.getRefund_status());
						helper.setText(R.id.item_tv_state,status);
						// Only the refund-failed state text is drawn red; the match is an exact
						// string comparison against what AppHelper.getOrderState returned.
						helper.setTextColor(R.id.item_tv_state,getResources().getColor(status.equals("退款失败")?R.color.color_red:R.color.color_black));
						// The first attached file is the thumbnail; a null or empty file list
						// falls back to the placeholder image.
						if (item.getServer_file()!=null&&item.getServer_file().size()!=0) {
							ImageHelper.loadImage(mContext,item.getServer_file().get(0).getUrl(),helper.getView(R.id.item_img));
						}else{
							helper.setImageResource(R.id.item_img, R.mipmap.null_pic);
						}
						helper.setText(R.id.item_tv_title,item.getServer_title());
						helper.setText(R.id.item_tv_count,"x"+item.getNum());
						// create_time is treated as seconds and multiplied by 1000L in long
						// arithmetic, e.g. 90 becomes 90000 ms before formatting.
						helper.setText(R.id.item_tv_date, DateUtil.getStringDateFormat(item.getCreate_time()*1000L, "yyyy-MM-dd HH:mm"));
						// The price is derived from status, charge type, charge price and deposit,
						// and the two order buttons get it together with the order and business
						// ids as strings.
						String price = ViewAdapterUtil.getPayPrice(item.getStatus(),item.getServer_charge_type(),item.getServer_charge_price(),item.getDeposit_price());
						ViewAdapterUtil.setOrderButtonView(mContext,item.getId()+"",item.getBusiness_id()+"",item.getStatus(),item.getRefund_status(),item.getServer_charge_type(),price,helper.getView(R.id.item_button_g),helper.getView(R.id.item_button_y));
					}
				};
				adapter.setiAutoView(ViewAdapterHelper.getIAutoView());
				listView.setAdapter(adapter);
				// The click takes the tapped inner order by position and opens its detail page by
				// id.
				listView.setOnItemClickListener((parent, view, position, id) -> OrderDetailActivity.showActivity(mContext,adapter.getItem(position).getId()+""));
				adapter.clear();
				adapter.addAll(item.getServer());
			}
		};
		mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
		// 设置listView和适配器
		setListViewAdapter(mAdapter, false, null);
	}

	@Override
	public void requestListData() {
		// The stored token serves as user_id; when it is empty, loadDataList(null) empties the
		// list and the login screen opens instead of a request.
		user_id = DataHelper.getInstance().getToken();
		if (TextUtils.isEmpty(user_id)) {
			loadDataList(null);
			launchActivity(LoginActivity.class);
			return;
		}
		OrderListReq req = new OrderListReq();
		req.setStatus(type);
		req.setUser_id(user_id);
		req.setBusiness_id("");
		// Paging uses the base class's index and size, 20 per page as set in initPageView, with
		// orders sorted by create_time descending.
		req.setPage(getPageIndex()+"");
		req.setLimit(getPageSize()+"");
		req.setOrder("create_time");
		req.setOrder_type("desc");
		ServiceFactory.getInstance().getRxUserHttp().getOrderList(
				req,new ProgressSubscriber<>(list -> {
					// Responses go straight to the base class's loadDataList, and failures go to
					// its error listener.
					loadDataList(list);
				}, getErrorListener(), null));
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	public void onPageFirstVisible() {
		super.onPageFirstVisible();
		// The isRegistered check avoids a second register call, which EventBus rejects for an
		// already registered subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The first load runs 500 ms later on the handler rather than inside the visibility
		// callback.
		mHandler.postDelayed(this::loadFirstData,500);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void orderDel(OrderEvent.OrderDelEvent event) {
		// A delete event only reloads when it names an order id; a null event or empty id is
		// ignored.
		if (event != null && !TextUtils.isEmpty(event.order_id)) {
			loadFirstData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void orderAdd(OrderEvent.OrderAddSuccessEvent event) {
		loadFirstData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void orderPay(OrderEvent.OrderPaySuccessEvent event) {
		loadFirstData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void orderComment(OrderEvent.OrderCommentEvent event) {
		loadFirstData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void orderRefund(OrderEvent.OrderRefundEvent event) {
		loadFirstData();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginSuccess(LoginEvent.LoginSuccessEvent event) {
		// The token is re-read so the following load sends the new user's id.
		user_id = DataHelper.getInstance().getToken();
		this.loadFirstData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void logout(LoginEvent.LogoutEvent event) {
		// After logout the token is re-read and the list emptied without a request.
		user_id = DataHelper.getInstance().getToken();
		loadDataList(null);
	}

	@Override
	protected int initPageLayoutId() {
		return R.layout.fragment_pullrefresh_listview;
	}
}
