/*
 * Sliding picture banner: one page per URL, each drawn by the ImageLoader. A tap on a page reports
 * its index in the URL list.
 */
package com.fenvolix.doctor.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends ViewPager {

    /**
     * Copy of the caller's list: setViewUrls copies it in, so later changes to the caller's list
     * don't reach the adapter until setViewUrls runs again.
     */
    private final List<String> urls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerItemClickListener onBannerItemClickListener;

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    /**
     * Replaces the pages; the loader must be set before the pages are drawn.
     */
    public void setViewUrls(List<String> urls) {
        // Clearing first means a second call replaces the old URLs instead of appending to them.
        this.urls.clear();
        this.urls.addAll(urls);
        // A new adapter is set on every call, so the pager rebuilds its pages from the new list.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BannerLayout.this.urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The loader is read when each page is made, so one set after setViewUrls still
                // applies to pages built later; without one the page stays an empty ImageView.
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), BannerLayout.this.urls.get(position), imageView);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the page is made, so a tap reports the index
                        // into urls: the third URL reports 2.
                        if (onBannerItemClickListener != null) {
                            onBannerItemClickListener.onItemClick(position);
                        }
                    }
                });
                // The page view itself is returned as the key object, which is why
                // isViewFromObject compares view and object directly and destroyItem can cast it
                // back to a View.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }
}
