/*
 * Shows one category split into tabs. The parent category arrives through the intent, its child
 * categories are fetched from the server, and a pager gets one BelreriaListFragment for an
 * all-categories tab followed by one per child. initPageView reads the parent, which initMenu
 * needs for its request. Success or failure of that request both end in setMenuView, which builds
 * the adapter, the tabs and their icons. mCateResList runs parallel to the tabs so getTabView can
 * look up an entry by tab position, and search text is kept in mSearchContent before the visible
 * page reloads.
 */
package com.belreria.customer.ui.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.customer.R;
import com.belreria.customer.ui.index.fragment.BelreriaListFragment;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.server.ServerCateReq;
import com.belreria.library.model.server.ServerCateRes;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.ImageHelper;
import com.belreria.library.widgets.NormalSearchView;

import java.util.ArrayList;
import java.util.List;

public class BelreriaListActivity extends BaseActivity {

    @BindView(R.id.layout_search_view)
    NormalSearchView layoutSearchView;
    @BindView(R.id.layout_line)
    View layoutLine;
    @BindView(R.id.layout_line2)
    View layoutLine2;
    @BindView(R.id.layout_menu_view)
    RelativeLayout layoutMenuView;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.pager)
    CustomViewPager mPager;

    private AGFragmentPagerAdapter mAdapter;
    public String mSearchContent;
    public ServerCateRes mServerCateRes;

    private List<ServerCateRes> mCateResList = new ArrayList<>();

    /**
     * The parent category travels under "Key_Params" inside a bundle stored as "Key_Bundle".
     * initPageView reads the same "Key_Params" key, so the two strings must stay in step. The
     * activity is started for a result with request code 1.
     */
    public static void showActivity(Activity activity, ServerCateRes serverCateRes) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", serverCateRes);
        AGActivity.showActivityForResult(activity, BelreriaListActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_belreria_list;
    }
    @Override
    protected void initPageView() {
        mServerCateRes = BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        layoutSearchView.hideImageBack();
        mNormalTitleView.setTitleName(mServerCateRes.getName());
    }

    @Override
    protected void initPageViewListener() {
        // The text is stored first so the reload that follows runs with the new search text.
        layoutSearchView.setISearchListener(textViewContent -> {
            mSearchContent = textViewContent;
            loadCurrentFragmentData();
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        initMenu();
    }

    @Override
    protected void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
    }

    /**
     * Until the category request returns, mAdapter is null, so a search typed early is ignored
     * rather than crashing. The cast holds because setMenuView puts only BelreriaListFragment
     * pages into the adapter.
     */
    private void loadCurrentFragmentData() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        int index = mPager.getCurrentItem();
        BelreriaListFragment f = (BelreriaListFragment) mAdapter.getItem(index);
        f.loadFirstData();
    }

    /**
     * Set in setupTabIcons to a fifth of the screen width minus 24 dp. For example, with a 1080 px
     * screen and dp24 of 72, it is 1080/5 − 72 = 216 − 72 = 144 px.
     */
    int mItemWidth = 0;
    private void initMenu() {
        ServerCateReq cateReq = new ServerCateReq();
        cateReq.setPid("" + mServerCateRes.getId());
        // An error is treated like an empty list, so the screen still gets the all-categories tab.
        ProgressSubscriber<List<ServerCateRes>> subscriber = new ProgressSubscriber<>(list -> {
            setMenuView(list);
        }, errorMsg -> {
            setMenuView(null);
        }, mContext);
        ServiceFactory.getInstance().getRxCommonHttp().getServerCate(cateReq, subscriber);
    }

    public View getTabView(final int position) {
        ServerCateRes serverCateRes = mCateResList.get(position);
        View v = View.inflate(mContext, R.layout.item_grid_type2, null);
        ImageView iconImageView = (ImageView) v.findViewById(R.id.item_img);
        TextView textView = (TextView) v.findViewById(R.id.item_tv_title);
        // The first entry made in setMenuView is recognised by its name, since no id is set on it,
        // and id 0 catches any other entry with that id. A missing image becomes an empty URL
        // instead of a null dereference.
        if (serverCateRes.getId() == 0 || serverCateRes.getName().equals("全部分类")) {
            iconImageView.setImageResource(R.mipmap.all_type);
        }else {
            ImageHelper.loadBigImage(mContext, serverCateRes.getImg() == null ? "" : serverCateRes.getImg().getUrl(), iconImageView);
        }
        textView.setText(serverCateRes.getName());
        return v;
    }

    private void setMenuView(List<ServerCateRes> list) {
        List<Fragment> mFragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();

        if (list == null) {
            list = new ArrayList<>();
        }

        // Built first so it becomes tab 0. Its fragment uses the parent's id, so this tab covers
        // the whole parent category.
        ServerCateRes serverCateRes = new ServerCateRes();
        serverCateRes.setName("全部分类");
        mCateResList.add(serverCateRes);
        mFragments.add(BelreriaListFragment.newInstance(mServerCateRes.getId() + ""));
        mTitles.add("全部分类");

        layoutMenuView.setVisibility(View.VISIBLE);
        layoutLine2.setVisibility(View.VISIBLE);

        // Entries are appended in the same order as fragments and titles, which keeps tab i, page
        // i and mCateResList entry i aligned.
        mCateResList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            ServerCateRes item = list.get(i);
            mFragments.add(BelreriaListFragment.newInstance(item.getId() + ""));
            mTitles.add(item.getName());
        }

        //初始化标题栏
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mPager.setPagingEnabled(true);
        //预加载全部页面
        mPager.setOffscreenPageLimit(mFragments.size());
        mPager.setAdapter(mAdapter);
        //给tablayout与viewpager绑定
        mTabs.setupWithViewPager(mPager);

        // This must follow setupWithViewPager, because that call creates the tabs that getTabAt
        // returns.
        setupTabIcons();

        //设置模式
        if (mFragments.size() == 5) {
            mTabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Only the all tab exists when the server returns no children or fails, so the tab bar and
        // its divider are hidden.
        if (mFragments.size() == 1) {
            layoutMenuView.setVisibility(View.GONE);
            layoutLine2.setVisibility(View.GONE);
        }
    }

    private void setupTabIcons() {
        int dp24 = ScreenUtils.dip2px(mContext, 24);
        mItemWidth = ScreenUtils.getScreenWidth(mContext)/5 - dp24;
        for (int i = 0; i < mCateResList.size() ; i ++) {
            TabLayout.Tab tab = mTabs.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }
    }
}
