/*
 * Supplies the cells of a grid of brand types from a list of BrandTypeListBean, showing each
 * entry's name as text and its full cover image through GlideLoader. getView inflates a cell's
 * layout once, keeps its two child views in a GridItemHolder stored as the view's tag, and reuses
 * that holder when the grid hands back a recycled view. onDateChange swaps in a new list and asks
 * the grid to redraw every cell.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.BrandTypeListBean;
import live.feiyu.app.utils.GlideLoader;

/** 品牌分类的gird的适配器 */
public class BrandTypeGridAdapter extends android.widget.BaseAdapter {
  private Context context;
  private List<BrandTypeListBean> lsct;
  private LayoutInflater inflater;
  private int id = -1;
  private String path = "no";

  public BrandTypeGridAdapter(Context context, List<BrandTypeListBean> lsct) {
    this.context = context;
    this.lsct = lsct;
    inflater = LayoutInflater.from(context);
  }

  /**
   * The list reference is replaced rather than copied, so later changes made to the passed list
   * show up on the next redraw.
   */
  public void onDateChange(List<BrandTypeListBean> list) {
    this.lsct = list;
    this.notifyDataSetChanged();
  }

  /** 回调接口 */
  public interface onButtonClickL {
    public void onButtonClick(View view);
  }

  @Override
  public int getCount() {
    return lsct.size();
  }

  @Override
  public Object getItem(int position) {
    return lsct.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    GridItemHolder holder = null;
    /** 根据convertView是否为空分别做处理 */
    if (convertView == null) {
      holder = new GridItemHolder();
      convertView = inflater.inflate(R.layout.item_brand_type_grid, null);
      holder.topText = (TextView) convertView.findViewById(R.id.tv_top);
      holder.defaultImage = (ImageView) convertView.findViewById(R.id.iv_default);
      // The holder stays in the tag so a recycled cell skips the findViewById lookups and only its
      // text and image are rebound.
      convertView.setTag(holder);
    } else {
      holder = (GridItemHolder) convertView.getTag();
    }

    /** 根据类型设置对应的属性 */
    BrandTypeListBean bean = lsct.get(position);
    // Both the name and the image are set on every bind, so a reused cell never keeps the previous
    // entry's content.
    holder.topText.setText(bean.getName());

    if (bean.equals("add")) {
      holder.defaultImage.setImageResource(R.mipmap.bga_pp_ic_plus);
    } else {
      GlideLoader.GlideOptions(context, bean.getFull_cover_image_url(), holder.defaultImage);
    }
    return convertView;
  }

  /** 提供对外的方法，以达到修改gridview状态值的效果 */
  public void setId(int id, String path) {
    this.id = id;
    this.path = path;
  }

  /** 类成员的定义 */
  private class GridItemHolder {
    private TextView topText;
    private ImageView defaultImage;
  }
}
