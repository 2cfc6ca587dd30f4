package garvidor.companyapp.training.Component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import garvidor.companyapp.training.R;

/**
 * Text view that shows HTML and can be expanded and collapsed.
 * <p>
 * setRichText shows the HTML with a placeholder for each image and video; tapping one reports the
 * list of their URLs, in document order, and the tapped index. A video is given as a
 * {@code <video>} element (src on the element or on a {@code <source>} inside it); its URL is
 * reported with VIDEO_MARK appended, which is how the screens tell a video from an image.
 * <p>
 * Collapsed, the view shows the maxLines of its layout (or COLLAPSED_LINES when collapse() is
 * asked of a view whose layout sets none); expanded, it shows every line. The change of height
 * is animated with the set duration and interpolators. isExpanded() reports the state asked for
 * last, also while the animation still runs.
 */
public class RichText extends AppCompatTextView {

    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    public static final String VIDEO_MARK = "ThisIsVideo";
    public static final int COLLAPSED_LINES = 4;
    public static final long DEFAULT_ANIMATION_DURATION = 300L;
    public static final int PLACEHOLDER_SIZE_DP = 48;

    public static final Pattern VIDEO_PATTERN = Pattern.compile("<video\\b([^>]*)>(.*?)</video>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    public static final Pattern SRC_PATTERN = Pattern.compile("\\bsrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    public List<String> imageUrls = new ArrayList<>();
    public OnRichTextImageClickListener onRichTextImageClickListener;

    public long animationDuration = DEFAULT_ANIMATION_DURATION;
    public TimeInterpolator expandInterpolator = new AccelerateDecelerateInterpolator();
    public TimeInterpolator collapseInterpolator = new AccelerateDecelerateInterpolator();
    public int collapsedLines;
    public boolean expanded;
    public ValueAnimator animator;

    public RichText(Context context) {
        super(context);
        initExpand();
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initExpand();
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initExpand();
    }

    /**
     * A layout that limits the lines starts collapsed at that limit; otherwise the view starts
     * expanded.
     */
    private void initExpand() {
        int maxLines = getMaxLines();
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE) {
            collapsedLines = maxLines;
            expanded = false;
        } else {
            collapsedLines = COLLAPSED_LINES;
            expanded = true;
        }
    }

    public void setRichText(String html, OnRichTextImageClickListener listener) {
        onRichTextImageClickListener = listener;
        final List<String> urls = new ArrayList<>();
        imageUrls = urls;

        Spanned spanned = HtmlCompat.fromHtml(markVideos(html), HtmlCompat.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return placeholder(source);
            }
        }, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);
        Arrays.sort(imageSpans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan first, ImageSpan second) {
                return builder.getSpanStart(first) - builder.getSpanStart(second);
            }
        });
        for (int i = 0; i < imageSpans.length; i++) {
            final int position = i;
            urls.add(imageSpans[i].getSource());
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onRichTextImageClickListener != null) {
                        onRichTextImageClickListener.imageClicked(urls, position);
                    }
                }
            }, builder.getSpanStart(imageSpans[i]), builder.getSpanEnd(imageSpans[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
    }

    /**
     * Turns each {@code <video>} element into an image whose src is the video URL with
     * VIDEO_MARK appended, so it gets a placeholder and a place in the URL list. A video without
     * a src is dropped.
     */
    public String markVideos(String html) {
        Matcher videoMatcher = VIDEO_PATTERN.matcher(html);
        StringBuffer result = new StringBuffer();
        while (videoMatcher.find()) {
            Matcher srcMatcher = SRC_PATTERN.matcher(videoMatcher.group(1));
            String replacement = "";
            if (srcMatcher.find()) {
                replacement = "<img src=\"" + srcMatcher.group(1) + VIDEO_MARK + "\">";
            } else {
                srcMatcher = SRC_PATTERN.matcher(videoMatcher.group(2));
                if (srcMatcher.find()) {
                    replacement = "<img src=\"" + srcMatcher.group(1) + VIDEO_MARK + "\">";
                }
            }
            videoMatcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        videoMatcher.appendTail(result);
        return result.toString();
    }

    /**
     * Images are not downloaded: each gets the app's placeholder, videos a play sign, at their
     * own size (PLACEHOLDER_SIZE_DP when they have none) and never wider than the text.
     */
    public Drawable placeholder(String source) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), source.contains(VIDEO_MARK)
                ? android.R.drawable.ic_media_play : R.drawable.ic_placholder_large);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = Global.converDpToPixel(PLACEHOLDER_SIZE_DP, getContext());
            height = width;
        }
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth > 0 && width > maxWidth) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Sets the interpolator of both directions.
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.expandInterpolator = interpolator;
        this.collapseInterpolator = interpolator;
    }

    public void setExpandInterpolator(TimeInterpolator expandInterpolator) {
        this.expandInterpolator = expandInterpolator;
    }

    public void setCollapseInterpolator(TimeInterpolator collapseInterpolator) {
        this.collapseInterpolator = collapseInterpolator;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean toggle() {
        return expanded ? collapse() : expand();
    }

    /**
     * Shows every line. False when already expanded.
     */
    public boolean expand() {
        if (expanded) {
            return false;
        }
        expanded = true;
        animateToLines(Integer.MAX_VALUE, expandInterpolator);
        return true;
    }

    /**
     * Goes back to the collapsed lines. False when already collapsed.
     */
    public boolean collapse() {
        if (!expanded) {
            return false;
        }
        expanded = false;
        animateToLines(collapsedLines, collapseInterpolator);
        return true;
    }

    /**
     * Animates the height from the current one to the height of the given number of lines. All
     * lines stay drawn while the height changes; the line limit and a wrap_content height are set
     * at the end. A view not laid out yet just takes the new limit.
     */
    private void animateToLines(final int lines, TimeInterpolator interpolator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        int width = getWidth();
        if (width == 0) {
            setMaxLines(lines);
            return;
        }
        int startHeight = getHeight();
        setMaxLines(lines);
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int endHeight = getMeasuredHeight();
        setMaxLines(Integer.MAX_VALUE);

        animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setMaxLines(lines);
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
                animator = null;
            }
        });
        animator.setInterpolator(interpolator);
        animator.setDuration(animationDuration);
        animator.start();
    }

}
