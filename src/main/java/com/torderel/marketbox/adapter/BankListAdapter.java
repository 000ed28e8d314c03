/*
 * Lists banks grouped under letter headings, with major banks under '#', and lets the list be
 * narrowed by typed text. The constructor keeps the given list as allBanks and builds shownBanks
 * through sortBanks. sortBanks sets each bank's heading letter and drops banks with too-short
 * names before sorting. getView, getCount and getItem all read shownBanks. BankFilter replaces
 * shownBanks with its result and refills the ArrayAdapter's own list so the view redraws.
 * getPositionForSection finds the first bank under a given letter.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.BankModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BankListAdapter extends ArrayAdapter implements SectionIndexer {
    protected ArrayList<BankModel> allBanks;
    protected ArrayList<BankModel> shownBanks;
    private Filter filter;
    protected char lastLetter;
    private Context context;

    public BankListAdapter(Context context, List<BankModel> data) {
        super(context, R.layout.item_area);
        this.context = context;
        // The cast keeps the caller's list object, so it must be an ArrayList; only shownBanks is
        // a new, sorted list.
        allBanks = (ArrayList<BankModel>) data;
        shownBanks = (ArrayList<BankModel>) sortBanks(data);
    }

    // Major banks are grouped under '#', the rest by the first letter of their spelling
    private List<BankModel> sortBanks(List<BankModel> banks) {
        List<BankModel> newbanks = new ArrayList<BankModel>();
        String nameSpelling = null;
        // Each BankModel is changed in place: its first and second characters and its heading
        // letter are set before it is added to the new list.
        for (BankModel bank : banks) {
            String[] bankNames = {"中国银行", "中国农业银行", "中国工商银行", "中国建设银行", "交通银行", "招商银行", "中信银行", "中国光大银行", "兴业银行", "浦发银行", "广发银行", "华夏银行", "中国民生银行", "平安银行（原深圳发展银行）", "渤海银行", "浙商银行", "恒丰银行", "中国邮政储蓄银行"};
            nameSpelling = null;
            if (bank != null && bank.getBankNameSpelling() != null) {
                nameSpelling = bank.getBankNameSpelling();
                Logger.d("bank.getBankName()==" + bank.getBankName() + "      nameSpelling===" + nameSpelling);
            }

            // Names that are empty or only one character long are skipped, so they appear neither
            // in shownBanks nor in any filter result.
            if (TextUtils.isEmpty(bank.getBankName()) || bank.getBankName().length() < 2) {
                continue;
            }

            bank.setFirstStrName(bank.getBankName().substring(0, 1));
            bank.setSeconedStrName(bank.getBankName().substring(1, 2));

            Logger.d("bank.firstName()==" + bank.getFirstStrName() + "      bank.SeconedStrName===" + bank.getSeconedStrName());
            // The heading is chosen in order. A name in the fixed list gets '#'. A name starting
            // with either of the two characters checked next gets 'C', whatever its spelling.
            // Otherwise the first letter of the spelling is used.
            if (Arrays.asList(bankNames).contains(bank.getBankName())) {
                bank.setFirstLetterAtFirstChinese('#');
            } else if ("重".equals(bank.getFirstStrName()) || "长".equals(bank.getFirstStrName())) {
                bank.setFirstLetterAtFirstChinese('C');
            } else if (!TextUtils.isEmpty(nameSpelling)) {
                Logger.e("拼音=" + nameSpelling.charAt(0));
                int chr = nameSpelling.charAt(0);
                // Only ASCII letters are accepted, and lowercase is shifted to uppercase: 'z'
                // (122) + 'A' (65) - 'a' (97) gives 90, which is 'Z'. Any other first character
                // leaves the bank's heading letter unchanged.
                if ((chr >= 'a' && chr <= 'z') || (chr >= 'A' && chr <= 'Z')) {
                    if (chr >= 'a' && chr <= 'z')
                        chr = (char) (chr + 'A' - 'a');
                    bank.setFirstLetterAtFirstChinese((char) chr);
                }
            }
            newbanks.add(bank);
        }

        // The order comes from BankModel's own compareTo.
        Collections.sort(newbanks);
        return newbanks;
    }

    public String getBankName(int pos) {
        return shownBanks.get(pos).bankName;
    }

    @Override
    public int getCount() {
        return shownBanks.size();
    }

    @Override
    public Object getItem(int pos) {
        return shownBanks.get(pos);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        String name = getBankName(pos);

        BankViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, null);

            holder = new BankViewHolder();
            holder.catalogView = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            holder.nameView = (TextView) convertView.findViewById(R.id.text1);

            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }

        // A heading shows on row 0 and wherever the letter differs from the row above. Visibility
        // is reset in each branch so that recycled rows do not keep a stale state.
        final char letter = getLetterAt(pos);
        if (pos == 0) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText("" + letter);
        } else {
            lastLetter = getLetterAt(pos - 1);
            if (letter == lastLetter) {
                holder.catalogView.setVisibility(View.GONE);
            } else {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText("" + letter);
            }
        }
        holder.nameView.setText(name);

        return convertView;
    }

    protected char getLetterAt(int pos) {
        return shownBanks.get(pos).firstLetterAtFirstChinese;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < shownBanks.size(); i++) {
            char letter = getLetterAt(i);
            if (letter == section)
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int pos) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The filter captures the sorted list as it is now. Because publishResults assigns a
            // new list to shownBanks rather than editing this one, every later search runs over
            // the full sorted set, not over the previous result.
            filter = new BankFilter(this.shownBanks);
        }
        return filter;
    }

    static class BankViewHolder {
        TextView catalogView;
        TextView nameView;
    }

    protected class BankFilter extends Filter {
        private ArrayList<BankModel> banks = null;

        public BankFilter(ArrayList banks) {
            this.banks = banks;
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence chars) {
            Filter.FilterResults results = new Filter.FilterResults();
            // Input is uppercased first. All-letter input such as "ab" keeps banks whose heading
            // letter equals its first character, 'A'. Any other input, such as Chinese text, keeps
            // banks whose name starts with it. Empty input returns a copy of every bank.
            String chs = chars.toString().toUpperCase();
            if (chs != null && chs.length() != 0) {
                if (chs.matches("[a-zA-Z]+")) {
                    // if char is a letter
                    String letter = chs.toUpperCase();

                    ArrayList<BankModel> shown = new ArrayList<BankModel>(banks);
                    ArrayList<BankModel> filtered = new ArrayList<BankModel>();

                    for (BankModel item : shown) {
                        if (item.firstLetterAtFirstChinese == letter.charAt(0)) {
                            filtered.add(item);
                        }
                    }

                    results.values = filtered;
                    results.count = filtered.size();
                } else {
                    // otherwise match the start of the bank name
                    ArrayList<BankModel> items = new ArrayList<BankModel>(banks);
                    ArrayList<BankModel> filtered = new ArrayList<BankModel>();

                    int N = items.size();
                    for (int i = 0; i < N; ++i) {
                        BankModel item = items.get(i);
                        if (item.getBankName().startsWith(chs)) {
                            filtered.add(item);
                        }
                    }

                    results.values = filtered;
                    results.count = filtered.size();
                }
            } else {
                ArrayList<BankModel> unfiltered = new ArrayList<BankModel>(
                        banks);
                results.values = unfiltered;
                results.count = unfiltered.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // clear and add go through ArrayAdapter's own list, which by default notifies
            // observers on each change; getCount and getItem still read shownBanks.
            shownBanks = (ArrayList<BankModel>) results.values;
            clear();
            for (int i = 0, l = shownBanks.size(); i < l; i++) {
                BankModel item = shownBanks.get(i);
                add(item);
            }
        }
    }
}
