// Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner.listener): told
// the position of a tapped page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
