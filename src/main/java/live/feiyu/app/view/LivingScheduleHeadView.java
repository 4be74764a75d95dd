/*
 * Builds a fixed stack of child views once in the constructor: banner, title, time, host row,
 * description, a sideways-scrolling brand row, the follow link and a bottom spacer. setData only
 * fills these views and switches their visibility, so it can be called again with new data. The
 * brand logos are the only children it creates there, and it removes the old ones first. The
 * follow link's click handler is set or cleared on each call, depending on whether a
 * GoGongzhongUtil is passed.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.activity.GoGongzhongUtil;
import live.feiyu.app.bean.LivingScheduleRes;

/**
 * The head of a live show's schedule: banner, title, time, host, description and the brands on
 * show, with a link to follow the official account for start reminders while that offer applies.
 */
public class LivingScheduleHeadView extends LinearLayout {
    private final RatioImageView bannerImage;
    private final TextView titleText;
    private final TextView timeText;
    private final CircleImageView hostAvatar;
    private final TextView hostNameText;
    private final TextView hostTagText;
    private final TextView descText;
    /**
     * One logo view per brand is added here by setData; the row sits inside brandScroll so a long
     * row scrolls sideways.
     */
    private final LinearLayout brandRow;
    /**
     * Visibility is switched on this scroll view rather than on the row, so an empty brand list
     * leaves no padded gap.
     */
    private final HorizontalScrollView brandScroll;
    private final TextView followText;

    public LivingScheduleHeadView(Context context) {
        this(context, null);
    }

    public LivingScheduleHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Shared 15dp side padding; it is also used as the top padding of the title and as the
        // height of the bottom spacer.
        int pad = MiscUtil.dipToPx(context, 15);

        bannerImage = new RatioImageView(context);
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The ratio is width over height, so a 360px wide banner is measured 360 / 1.778 + 0.5 =
        // 203px high.
        bannerImage.setRatio(16f / 9f);
        // The width is MATCH_PARENT and the height is WRAP_CONTENT; RatioImageView replaces the
        // height with one derived from the width.
        addView(bannerImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleText = text(context, 16, "#333333");
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setPadding(pad, pad, pad, 0);
        addView(titleText);

        timeText = text(context, 12, "#999999");
        timeText.setPadding(pad, MiscUtil.dipToPx(context, 6), pad, 0);
        addView(timeText);

        LinearLayout hostRow = new LinearLayout(context);
        hostRow.setOrientation(HORIZONTAL);
        hostRow.setGravity(Gravity.CENTER_VERTICAL);
        hostRow.setPadding(pad, MiscUtil.dipToPx(context, 12), pad, 0);
        hostAvatar = new CircleImageView(context);
        int avatarSize = MiscUtil.dipToPx(context, 32);
        hostRow.addView(hostAvatar, new LayoutParams(avatarSize, avatarSize));
        hostNameText = text(context, 14, "#333333");
        hostNameText.setPadding(MiscUtil.dipToPx(context, 8), 0, 0, 0);
        hostRow.addView(hostNameText);
        hostTagText = text(context, 11, "#E8380D");
        hostTagText.setPadding(MiscUtil.dipToPx(context, 8), 0, 0, 0);
        hostRow.addView(hostTagText);
        addView(hostRow);

        descText = text(context, 13, "#666666");
        descText.setPadding(pad, MiscUtil.dipToPx(context, 10), pad, 0);
        descText.setLineSpacing(0, 1.2f);
        addView(descText);

        brandScroll = new HorizontalScrollView(context);
        brandScroll.setHorizontalScrollBarEnabled(false);
        brandScroll.setPadding(pad, MiscUtil.dipToPx(context, 10), pad, 0);
        // With clipping off, logos scrolled under the side padding stay visible instead of being
        // cut at the padding edge.
        brandScroll.setClipToPadding(false);
        brandRow = new LinearLayout(context);
        brandRow.setOrientation(HORIZONTAL);
        brandScroll.addView(brandRow);
        addView(brandScroll);

        followText = text(context, 13, "#E8380D");
        followText.setText("关注公众号，开播提醒不错过 >");
        followText.setPadding(pad, MiscUtil.dipToPx(context, 10), pad, 0);
        // The link starts hidden and shows only when setData receives a non-null GoGongzhongUtil.
        followText.setVisibility(GONE);
        addView(followText);

        View space = new View(context);
        // An empty view one pad high gives the head its bottom spacing.
        addView(space, new LayoutParams(LayoutParams.MATCH_PARENT, pad));
    }

    /**
     * setTextSize(float) takes sp. Color.parseColor throws IllegalArgumentException on a malformed
     * color string, so only the literal hex strings above are passed in.
     */
    private TextView text(Context context, int sp, String color) {
        TextView textView = new TextView(context);
        textView.setTextSize(sp);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    /**
     * Fills the head from the schedule. goGongzhongUtil may be null (the follow offer was shown
     * already); the follow link is then hidden.
     */
    public void setData(LivingScheduleRes.DataBean dataBean, final GoGongzhongUtil goGongzhongUtil) {
        Context context = getContext();
        String banner = dataBean.getBig_banner_image();
        // An empty or null banner URL hides the image, so no blank 16:9 area is left.
        if (!TextUtils.isEmpty(banner)) {
            bannerImage.setVisibility(VISIBLE);
            Glide.with(context).load(banner).into(bannerImage);
        } else {
            bannerImage.setVisibility(GONE);
        }
        titleText.setText(dataBean.getTitle());

        String start = dataBean.getStart_time_str();
        String end = dataBean.getEnd_time_str();
        if (!TextUtils.isEmpty(start)) {
            // Shows "start - end", or only the start when there is no end; with no start the whole
            // line is hidden even if an end exists.
            timeText.setText(TextUtils.isEmpty(end) ? start : start + " - " + end);
            timeText.setVisibility(VISIBLE);
        } else {
            timeText.setVisibility(GONE);
        }

        // The master avatar is preferred, and avatar_image is used when it is empty.
        String avatar = !TextUtils.isEmpty(dataBean.getMaster_avatar_image())
                ? dataBean.getMaster_avatar_image() : dataBean.getAvatar_image();
        Glide.with(context).load(avatar).into(hostAvatar);
        hostNameText.setText(dataBean.getHost_master_name());
        hostTagText.setText(dataBean.getMaster_tag());
        hostTagText.setVisibility(TextUtils.isEmpty(dataBean.getMaster_tag()) ? GONE : VISIBLE);

        descText.setText(dataBean.getLive_desc());
        descText.setVisibility(TextUtils.isEmpty(dataBean.getLive_desc()) ? GONE : VISIBLE);

        // The old logos are cleared first so that repeated calls do not pile up logos.
        brandRow.removeAllViews();
        if (dataBean.getLive_brands() != null && !dataBean.getLive_brands().isEmpty()) {
            int size = MiscUtil.dipToPx(context, 48);
            int gap = MiscUtil.dipToPx(context, 8);
            for (LivingScheduleRes.LiveBrands brand : dataBean.getLive_brands()) {
                ImageView logo = new ImageView(context);
                logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LayoutParams lp = new LayoutParams(size, size);
                // Every logo, including the last, gets the right margin as a gap.
                lp.rightMargin = gap;
                brandRow.addView(logo, lp);
                Glide.with(context).load(brand.getFull_cover_image_url()).into(logo);
            }
            brandScroll.setVisibility(VISIBLE);
        } else {
            brandScroll.setVisibility(GONE);
        }

        // The listener is replaced on every call, and cleared when util is null so a hidden link
        // keeps no old handler.
        if (goGongzhongUtil != null) {
            followText.setVisibility(VISIBLE);
            followText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    goGongzhongUtil.getData();
                }
            });
        } else {
            followText.setVisibility(GONE);
            followText.setOnClickListener(null);
        }
    }
}
