/*
 * Shows the friend list grouped into sections for a sidebar index, with a swipe-to-reveal remark
 * button on each row. updateContacts copies the contacts into the adapter's own list and sorts
 * them. buildSections then walks that sorted list and records each section, and the position of
 * its first row, in two parallel lists. getSectionForPosition and getPositionForSection translate
 * between rows and sections, and bindContact uses them to show the letter only on a section's
 * first row. buildSections must be called after updateContacts, since it reads the sorted order
 * and nothing else rebuilds the sections.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.Contacts;
import com.soltatec.gamblingdaily.util.HeadImageUtil;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;
import com.telvalin.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.telvalin.easyrecyclerviewsidebar.sections.EasySection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import atownsend.swipeopenhelper.SwipeOpenViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The friend list in letter sections. Pinned (top) friends come first under one image section,
 * then the others sorted by the first letter of their nickname's pinyin ("#" for anything that is
 * not a letter). The first row of each letter section shows the letter. A row swiped open shows
 * the remark button, which goes to the ContactEditListener; a tap on the row goes to the
 * OnContactClickListener.
 */
public class FriendSectionRecyclerViewAdapter extends ListDataAdapter {

    private static final String OTHER_LETTER = "#";

    private final Context context;
    private final OnContactClickListener listener;
    // The host activity edits remark names; null when the context is not one.
    private ContactEditListener editListener;

    /**
     * This is the one list the adapter shows; it is handed to setData once in the constructor and
     * afterwards only refilled in place.
     */
    private final List<Contacts> contacts = new ArrayList<>();
    /**
     * Parallel to sectionPositions: index i of each list describes the same section.
     */
    private final List<EasySection> sections = new ArrayList<>();
    // Adapter position of the first row of each section, in section order.
    private final List<Integer> sectionPositions = new ArrayList<>();

    public FriendSectionRecyclerViewAdapter(Context context, OnContactClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // The edit listener is taken from the context rather than passed in, so a host that is not
        // a ContactEditListener gets rows whose remark button does nothing.
        if (context instanceof ContactEditListener) {
            editListener = (ContactEditListener) context;
        }
        // updateContacts refills this same list object and then only notifies, so setData is not
        // called again.
        setData(contacts);
    }

    /**
     * Shows the given contacts (copied), pinned ones first, then sorted by letter and pinyin.
     */
    public void updateContacts(List<Contacts> list) {
        // The caller's list is copied, so later changes to it are not shown until the next call; a
        // null list leaves the list empty.
        contacts.clear();
        if (list != null) {
            contacts.addAll(list);
        }
        Collections.sort(contacts, new Comparator<Contacts>() {
            @Override
            public int compare(Contacts c1, Contacts c2) {
                // Pinned contacts come before all others. Inside each group the letter and pinyin
                // order below applies, so pinned contacts are themselves sorted by letter.
                if (c1.isTop() != c2.isTop()) {
                    return c1.isTop() ? -1 : 1;
                }
                String l1 = getLetter(c1);
                String l2 = getLetter(c2);
                if (!l1.equals(l2)) {
                    // "#" sorts after every letter.
                    if (OTHER_LETTER.equals(l1)) return 1;
                    if (OTHER_LETTER.equals(l2)) return -1;
                    return l1.compareTo(l2);
                }
                // With the same letter, the full pinyin decides, ignoring case; for example,
                // "Bill" comes before "Bob".
                return getPinyin(c1).compareToIgnoreCase(getPinyin(c2));
            }
        });
        // Sections are not touched here; until buildSections runs, they still describe the
        // previous list.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the sections from the contacts shown: one image section for the pinned contacts,
     * then one letter section for each letter.
     */
    public void buildSections() {
        sections.clear();
        sectionPositions.clear();
        // Null never equals a letter, so the first unpinned contact always opens a section.
        String lastLetter = null;
        boolean topSectionAdded = false;
        // Example: pinned contacts at 0 and 1, "Alice" at 2, "Bill" and "Bob" at 3 and 4, and
        // "123" at 5 give the sections image, A, B and # at positions 0, 2, 3 and 5.
        for (int i = 0; i < contacts.size(); i++) {
            Contacts contact = contacts.get(i);
            // Sorting put every pinned contact first, so they form one run, and a single image
            // section at the first of them covers them all.
            if (contact.isTop()) {
                if (!topSectionAdded) {
                    sections.add(new EasyImageSection(R.drawable.ic_section_top, EasyImageSection.CIRCLE, i));
                    sectionPositions.add(i);
                    topSectionAdded = true;
                }
                continue;
            }
            String letter = getLetter(contact);
            if (!letter.equals(lastLetter)) {
                sections.add(new EasySection(letter));
                sectionPositions.add(i);
                lastLetter = letter;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The sections for the sidebar, in list order.
     */
    public List<EasySection> buildSidebarItems() {
        // Returns a new list, so the sidebar can keep it while later buildSections calls clear the
        // adapter's own list.
        return new ArrayList<>(sections);
    }

    /**
     * Adapter position of the first row of the section, or 0 when there is no such section.
     */
    public int getPositionForSection(int sectionIndex) {
        // An out-of-range index, including any index while no sections are built, falls back to
        // the top row.
        if (sectionIndex < 0 || sectionIndex >= sectionPositions.size()) {
            return 0;
        }
        return sectionPositions.get(sectionIndex);
    }

    /**
     * Index of the section the row at position belongs to, or -1 before any section.
     */
    public int getSectionForPosition(int position) {
        // Scans the first-row positions, which ascend, and keeps the last one not past the
        // position. With positions 0, 2, 3 and 5, row 4 gives section 2 and row 5 gives section 3.
        int section = -1;
        for (int i = 0; i < sectionPositions.size(); i++) {
            if (sectionPositions.get(i) <= position) {
                section = i;
            } else {
                break;
            }
        }
        return section;
    }

    private static String getPinyin(Contacts contact) {
        // The stored pinyin is preferred. A null or empty pinyin falls back to the nickname, and a
        // null nickname to an empty string, so the result is never null.
        if (contact.getNnpinyin() != null && !contact.getNnpinyin().isEmpty()) {
            return contact.getNnpinyin();
        }
        return contact.getNickname() == null ? "" : contact.getNickname();
    }

    private static String getLetter(Contacts contact) {
        String pinyin = getPinyin(contact);
        // Empty pinyin would make substring fail, so it is sent to "#" first.
        if (pinyin.isEmpty()) {
            return OTHER_LETTER;
        }
        // Locale.ENGLISH keeps uppercasing independent of the device locale. Only ASCII A to Z
        // count as letters, so a leading digit or Chinese character gives "#".
        String letter = pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
        char c = letter.charAt(0);
        return (c >= 'A' && c <= 'Z') ? letter : OTHER_LETTER;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindContact((FriendViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FriendViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(parent, R.layout.recycler_item_friend_section);
    }

    public void bindContact(FriendViewHolder holder, int position) {
        Contacts contact = (Contacts) getItem(position);
        // The section is -1 while sections are not built yet, which hides the letter.
        int section = getSectionForPosition(position);
        // The letter heads the first row of its letter section only.
        if (section >= 0 && getPositionForSection(section) == position
                && !(sections.get(section) instanceof EasyImageSection)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(sections.get(section).letter);
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        holder.nicknameView.setText(contact.getNickname());
        // A new HeadImageUtil is built on each bind and loads the avatar from the contact's URL.
        new HeadImageUtil(context).setOthersHeadImage(holder.avatarView, contact.getHeadimgurl());
        // Listeners are set on each bind with the contact captured, so a recycled row reports the
        // friend it now shows.
        holder.contentLayout.setOnClickListener(v -> notifyClick(contact));
        holder.remarkButton.setOnClickListener(v -> notifyEdit(contact));
    }

    private void notifyClick(Contacts contact) {
        // The listener may be null; a tap then does nothing.
        if (listener != null) {
            listener.onContactClicked(contact.getFriid(), contact.getNickname());
        }
    }

    private void notifyEdit(Contacts contact) {
        if (editListener != null) {
            editListener.onContactEdit(contact.getFriid(), contact.getNickname());
        }
    }

    /**
     * The row content slides over the remark button; the button's width is how far it opens.
     */
    public static class FriendViewHolder extends BaseViewHolder implements SwipeOpenViewHolder {

        /**
         * Field initializers run after the super constructor returns, so these lookups see the row
         * that constructor set up.
         */
        TextView letterView = (TextView) findView(R.id.tv_section_letter);
        LinearLayout contentLayout = (LinearLayout) findView(R.id.layout_content);
        CircleImageView avatarView = (CircleImageView) findView(R.id.iv_head_image);
        TextView nicknameView = (TextView) findView(R.id.tv_nickname);
        Button remarkButton = (Button) findView(R.id.btn_remark);

        public FriendViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public View getSwipeView() {
            return contentLayout;
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder() {
            return this;
        }

        @Override
        public float getEndHiddenViewSize() {
            // This is a measured width, so it is 0 until the row has been laid out.
            return remarkButton.getMeasuredWidth();
        }

        @Override
        public float getStartHiddenViewSize() {
            // Returning 0 leaves no hidden view on the start side.
            return 0;
        }

        @Override
        public void notifyStartOpen() {

        }

        @Override
        public void notifyEndOpen() {

        }
    }

    public interface OnContactClickListener {
        void onContactClicked(String fId, String nickname);
    }

    public interface ContactEditListener {
        void onContactEdit(String friendId, String name);
    }
}
