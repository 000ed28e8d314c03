/*
 * Supplies the chat's emoji grid and draws emoji codes inside message text. Each grid position
 * maps to a code and a drawable name by the same one-based, three-digit numbering, so getItem and
 * getView always agree. replaceEmoji scans text for codes and lays the matching drawables over
 * them as image spans, leaving the characters themselves in place.
 */
package cn.udesk.saas.sdk.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.udesk.saas.sdk.ResourceIdLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji panel (drawables udesk_001 to udesk_029). An emoji travels in the text as its code
 * "[udesk_NNN]" and is drawn as its picture by replaceEmoji.
 */
public class UDEmojiAdapter extends BaseAdapter {
    /**
     * Positions run 0 to 28, giving codes "[udesk_001]" to "[udesk_029]".
     */
    public static final int EMOJI_COUNT = 29;
    /**
     * Group 1 is the drawable name without brackets, e.g. "udesk_007" from "[udesk_007]"; exactly
     * three digits must follow the underscore.
     */
    private static final Pattern CODE = Pattern.compile("\\[(udesk_\\d{3})\\]");

    private final Context context;
    private final ResourceIdLoader loader;

    public UDEmojiAdapter(Context context) {
        this.context = context;
        this.loader = ResourceIdLoader.getResIdLoaderInstance(context);
    }

    public static String getEmojiCode(int position) {
        // Position is zero-based, so position 4 formats as "[udesk_005]".
        return String.format("[udesk_%03d]", position + 1);
    }

    @Override
    public int getCount() {
        return EMOJI_COUNT;
    }

    @Override
    public String getItem(int position) {
        return getEmojiCode(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(loader.getResLayoutID("udesk_layout_emoji_item"), parent, false);
        }
        ImageView picture = (ImageView) convertView.findViewById(loader.getResIdID("udesk_emoji_picture"));
        // Uses the same numbering as getEmojiCode, so the picture shown matches the code inserted.
        picture.setImageResource(loader.getResDrawableID(String.format("udesk_%03d", position + 1)));
        return convertView;
    }

    /** The text with each emoji code drawn as its picture, size pixels high. */
    public static CharSequence replaceEmoji(Context context, String text, int size) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        ResourceIdLoader loader = ResourceIdLoader.getResIdLoaderInstance(context);
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            int id = loader.getResDrawableID(matcher.group(1));
            // An id of 0 is treated as no such drawable, so a code like "[udesk_999]" stays as
            // plain text.
            if (id == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(id);
            // ImageSpan draws within the drawable's bounds, so each picture is a size by size
            // square.
            drawable.setBounds(0, 0, size, size);
            // The span covers the brackets too, so the whole code is drawn as one picture.
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
