/*
 * Shows the friend contact list grouped into sections, with a sidebar of letter and image sections
 * that scrolls the list, pull-to-refresh, swipe-open rows, and rows for adding a friend and
 * opening search. A ContactsPresenter loads the contacts; it is attached while the fragment is
 * resumed and detached on pause, and the fragment answers it through showContacts and
 * stopRefreshing. Search is handed to the host through OnSearchListener, which is only wired when
 * the host is FriendActivity.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import atownsend.swipeopenhelper.SwipeOpenItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvalin.easyrecyclerview.widget.EasyRecyclerView;
import com.telvalin.easyrecyclerviewsidebar.EasyFloatingImageView;
import com.telvalin.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.Contacts;
import com.soltatec.gamblingdaily.ui.addfriend.AddFriendActivity;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.HeadImageUtil;
import android.support.v7.widget.DividerItemDecoration;
import com.soltatec.gamblingdaily.widget.adapter.FriendSectionRecyclerViewAdapter;

import java.util.List;

public class FriendFragment extends BaseFragment implements EasyRecyclerViewSidebar.OnTouchSectionListener, FriendContract.View {

    @BindView(R.id.layout_add_new_friend)   RelativeLayout                      mLayoutAddNewFriend;
    @BindView(R.id.layout_search)           RelativeLayout                      mLayoutSearch;
    @BindView(R.id.rv_friend)               RelativeLayout                      mRvFriend;
    @BindView(R.id.section_sidebar)         EasyRecyclerViewSidebar             mSectionSidebar;
    @BindView(R.id.section_rv)              EasyRecyclerView                    mSectionRv;
    @BindView(R.id.section_floating_rl)     RelativeLayout                      mSectionFloatingRl;
    @BindView(R.id.section_floating_iv)     EasyFloatingImageView               mSectionFloatingIv;
    @BindView(R.id.section_floating_tv)     TextView                            mSectionFloatingTv;
    @BindView(R.id.swipe_refresh_layout)    SwipeRefreshLayout                  mSwipeRefreshLayout;
    private FriendSectionRecyclerViewAdapter sectionAdapter;
    /**
     * Created with the fragment and kept across view recreations; attachView runs in both
     * onCreateView and onResume, detachView in onPause.
     */
    private ContactsPresenter                presenter = new ContactsPresenter();
    private OnSearchListener searchListener;

    /**
     * Implemented by the host activity so the list can ask it to put the search screen in its
     * place.
     */
    public interface OnSearchListener {
        public void openSearch();
    }

    public static FriendFragment newInstance() {

        Bundle args = new Bundle();

        FriendFragment fragment = new FriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * searchListener is only set in onAttach when the host is FriendActivity, so this click relies
     * on that host.
     */
    @OnClick(R.id.layout_search)
    public void search() {
        searchListener.openSearch();
    }

    @OnClick(R.id.layout_add_new_friend)
    public void addFriend() {
        startActivity(AddFriendActivity.newIntent(getContext()));
    }

    /**
     * Sets the activity title each time the view is built, which also covers the list coming back
     * from the back stack.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend, container, false);
        presenter.attachView(this);
        getActivity().setTitle(getString(R.string.friend));
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FriendSectionRecyclerViewAdapter.OnContactClickListener onContactClickListener = FriendItemClickListener.create(this);

        // The adapter exists before the sidebar listener is set, so sidebar touches can map
        // positions through it.
        sectionAdapter = new FriendSectionRecyclerViewAdapter(getContext(), onContactClickListener);
        if (mSectionRv != null) {
            mSectionRv.setAdapter(sectionAdapter);
        }
        mSectionSidebar.setFloatView(mSectionFloatingRl);
        mSectionSidebar.setOnTouchSectionListener(this);
        mSectionRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        SwipeOpenItemTouchHelper swipeOpenItemTouchHelper = new SwipeOpenItemTouchHelper(new SwipeOpenItemTouchHelper.SimpleCallback(48));
        swipeOpenItemTouchHelper.attachToRecyclerView(mSectionRv);
        swipeOpenItemTouchHelper.setCloseOnAction(true);

        // Pull-to-refresh only asks the presenter to load the contacts again.
        mSwipeRefreshLayout.setOnRefreshListener(
                FriendRefreshListener.create(this)
        );
        // The spinner cycles through these four colors while refreshing.
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3,
                R.color.swipe_color_4
        );
    }

    /**
     * Package-private entry to a friend's detail screen, passing the id and nickname as extras.
     */
    void openFriendHomePage(String friendId, String nickname) {
        startActivity(FriendHomePageActivity.createIntent(getContext(), friendId, nickname));
    }

    /**
     * Same load as onResume but without attaching the view again.
     */
    final void refreshContacts() {
        if (presenter != null) {
            presenter.loadContacts();
        }
    }

    /**
     * Loads on every resume, so coming back from adding a friend or from a detail screen shows a
     * fresh list.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        presenter.loadContacts();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with attachView in onResume.
        presenter.detachView();
    }

    /**
     * A null or empty result is ignored and the previous rows stay. The order matters: contacts
     * are stored, sections are built from them, and the sidebar items come from those sections.
     */
    @Override
    public void showContacts(List<Contacts> contacts) {
        if (sectionAdapter != null && mSectionRv != null && contacts != null && !contacts.isEmpty()) {
            sectionAdapter.updateContacts(contacts);
            sectionAdapter.buildSections();
            mSectionSidebar.setSections(sectionAdapter.buildSidebarItems());
        }
    }

    @Override
    public void stopRefreshing() {
        // Only clears the spinner if it is showing, and does nothing once the view is gone.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Switches the floating indicator to its image form. Image types other than ROUND and CIRCLE
     * keep whatever type the view already had. The sidebar position is mapped to an adapter
     * position before scrolling.
     */
    @Override
    public void onTouchImageSection(int position, com.telvalin.easyrecyclerviewsidebar.sections.EasyImageSection section) {
        mSectionFloatingTv.setVisibility(View.INVISIBLE);
        mSectionFloatingIv.setVisibility(View.VISIBLE);
        switch (section.imageType) {
            case EasyFloatingImageView.ROUND:
                mSectionFloatingIv.setImageType(EasyFloatingImageView.ROUND);
                break;
            case EasyFloatingImageView.CIRCLE:
                mSectionFloatingIv.setImageType(EasyFloatingImageView.CIRCLE);
                break;
            default:
                break;
        }
        HeadImageUtil headImageUtil = new HeadImageUtil(getContext());
        headImageUtil.setImage(mSectionFloatingIv, section.resId);
        scrollToSection(sectionAdapter.getPositionForSection(position));
    }

    /**
     * Offset 0 puts the section's first row at the top of the list.
     */
    private void scrollToSection(int position) {
        mSectionRv.getLinearLayoutManager().scrollToPositionWithOffset(position, 0);
    }

    /**
     * Text form of the indicator: hides the image, shows the section letter, then scrolls the same
     * way as image sections.
     */
    @Override
    public void onTouchLetterSection(int position, com.telvalin.easyrecyclerviewsidebar.sections.EasySection section) {
        mSectionFloatingIv.setVisibility(View.INVISIBLE);
        mSectionFloatingTv.setVisibility(View.VISIBLE);
        mSectionFloatingTv.setText(section.letter);
        scrollToSection(sectionAdapter.getPositionForSection(position));
    }

    /**
     * The cast is guarded by the host type, so any other host leaves searchListener null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof FriendActivity) {
            searchListener = (OnSearchListener) getActivity();
        }
    }

}
