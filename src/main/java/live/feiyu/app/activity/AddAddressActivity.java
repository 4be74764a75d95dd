/*
 * Form for creating or editing a shipping address: name, phone, detail line, default flag, and a
 * province/city/district chosen from a bundled JSON list. initWidget reads an "id" extra. Without
 * one, id stays "0" and, after one second, the form offers to fill its fields from the clipboard;
 * with one, getData loads the stored address and its region codes. ChoseAreaPop walks province,
 * city and district and writes the names and codes into activity fields. The save button builds an
 * AddressBean from the form and those fields and posts it through setData, which on success
 * returns the saved address with result code 2 and finishes.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.RegionAdapter;
import live.feiyu.app.base.AddressBean;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.AddressDataBean;
import live.feiyu.app.bean.AddressEditBean;
import live.feiyu.app.bean.AddressItemBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.ClipboardUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;

public class AddAddressActivity extends BaseActivity {

    /**
     * These fields are assigned by AddAddressActivity_ViewBinding by view ID, and they are null
     * outside a bind/unbind pair.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    @BindView(R.id.tv_chose_area)
    TextView tv_chose_area;
    @BindView(R.id.cb_isdefault)
    CheckBox cb_isdefault;
    @BindView(R.id.et_address_detail)
    EditText et_address_detail;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * "0" marks a new address and is sent as-is when saving; any other value is the id of an
     * existing address that is loaded and then updated.
     */
    private String id = "0";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_add_address);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The button text is switched to the create wording only when no id extra was passed.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        } else {
            tv_add_address.setText(getString(R.string.title_name_text_5_0));
        }
        // 省市区数据，供选择地区弹框使用
        jsonString = readTextFromSDcard();
        // If the asset could not be read, addressDataBean stays null; ChoseAreaPop reads its
        // province list from addressDataBean when it is constructed.
        if (jsonString != null) {
            addressDataBean = new Gson().fromJson(jsonString, AddressDataBean.class);
        }
        titleName.setText(getString(R.string.title_name_text_5));
        title_back.setVisibility(View.VISIBLE);

        if (!"0".equals(id)) {
            getData();
        } else {
            // For a new address the default checkbox is made unclickable, so the saved flag is
            // whatever state the box already has.
            cb_isdefault.setClickable(false);
            // The clipboard check runs 1000 ms later on the main thread; onDestroy removes it if
            // the activity closes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final HashMap<?, ?> addressMap = ClipboardUtils.doAddressPaste(mContext);
                    // A null map skips the dialog entirely; otherwise the fields are filled only
                    // if the user confirms.
                    if (addressMap != null) {
                        new XPopup.Builder(mContext)
                                .asConfirm("复制", ClipboardUtils.doPaste(mContext),
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {

                                                // String.valueOf turns a missing key into the text
                                                // "null" rather than throwing.
                                                et_name.setText(String.valueOf(addressMap.get("name")));
                                                et_phone.setText(String.valueOf(addressMap.get("phone")));
                                                et_address_detail.setText(String.valueOf(addressMap.get("address")));

                                            }

                                        })
                                .show();
                    }
                }
            }, 1000);
        }

        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation gives no message. An empty phone, a phone shorter than 11 characters,
                // or an empty name or detail simply returns. For example, "1381234567" (10
                // characters) is rejected.
                if ("".equals(et_phone.getText().toString()) || et_phone.getText().toString().length() < 11) {
                    return;
                }
                if ("".equals(et_name.getText().toString()) || "".equals(et_address_detail.getText().toString())) {
                    return;
                }
                // The region codes come from ChoseAreaPop or getData; if neither has set them,
                // they are sent as null.
                AddressBean addressBean = new AddressBean();
                addressBean.setId(id);
                addressBean.setAddress(et_address_detail.getText().toString());
                // The flag is encoded as "1" or "0", the same values getData compares against.
                addressBean.setIs_default(cb_isdefault.isChecked() ? "1" : "0");
                addressBean.setUser_name(et_name.getText().toString());
                addressBean.setMobile(et_phone.getText().toString());
                addressBean.setProvince_code(regionShengCode);
                addressBean.setCity_code(regionShiCode);
                addressBean.setDistrict_code(regionQuCode);
                setData(addressBean);

            }
        });

        tv_chose_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so that it does not cover the bottom popup.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // A fresh ChoseAreaPop is built on each tap, so the picker always starts at the
                // province level.
                new XPopup.Builder(AddAddressActivity.this).asCustom(new ChoseAreaPop(AddAddressActivity.this)).show();
            }
        });
    }


    public AddressDataBean addressDataBean;
    /**
     * Created with the activity on the main thread and used only for the delayed clipboard check.
     */
    Handler handler = new Handler();
    private String jsonString;

    /**
     * 读取assets中的城市json数据
     */
    private String readTextFromSDcard() {

        // Reads areaList.json from the assets line by line and concatenates the lines without
        // separators. Returns null if the asset cannot be opened or read.
        InputStream is = null;
        try {
            is = this.getAssets().open("areaList.json");
            InputStreamReader inputStreamReader = null;

            inputStreamReader = new InputStreamReader(is, "UTF-8");

            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String s;
            while ((s = reader.readLine()) != null) {
                builder.append(s);
            }
            inputStreamReader.close();
            reader.close();
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 选择地区的弹框
     */
    public class ChoseAreaPop extends BottomPopupView {

        /**
         * The province list is fixed, the city list is loaded when a province is picked, and the
         * district list when a city is picked. The three positions remember which entry was picked
         * at each level.
         */
        List<AddressItemBean> lsItemBeanShi;
        List<AddressItemBean> lsItemBeanQu;
        List<AddressItemBean> lsItemBeanSheng = addressDataBean.getData();
        RegionAdapter regionAdapter;
        ListView lv_region;
        int shiPosition;
        int quPosition;
        int shengPosition;

        public ChoseAreaPop(@NonNull Context context) {
            super(context);
        }

        /**
         * Each call replaces the ListView's adapter with a new one built for the given level.
         */
        public void setListData(List<AddressItemBean> lsItemBean) {
            regionAdapter = new RegionAdapter(AddAddressActivity.this, lsItemBean);
            lv_region.setAdapter(regionAdapter);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            lv_region = findViewById(R.id.lv_region);
            RadioGroup radioGroup = findViewById(R.id.rg_chose);
            final RadioButton rbSheng = findViewById(R.id.rb_sheng);
            final RadioButton rbShi = findViewById(R.id.rb_shi);
            final RadioButton rbQu = findViewById(R.id.rb_qu);
            TextView tv_ok = findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The picker opens on the province level.
            setListData(lsItemBeanSheng);
            lv_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clicks are routed by the checked tab. For example, tapping province 3 sets
                    // shengPosition=3, loads that province's cities, and checks the city tab.
                    // Tapping city 1 then loads its districts and checks the district tab. Tapping
                    // district 5 writes all three codes and closes the popup.
                    if (rbQu.isChecked()) {
                        // The codes are written only at the district step. Closing the popup
                        // earlier leaves the previous codes as they were, even though the sheng
                        // and shi names may already have changed.
                        regionShengCode = lsItemBeanSheng.get(shengPosition).getCode();
                        regionShiCode = lsItemBeanShi.get(shiPosition).getCode();
                        regionQuCode = lsItemBeanQu.get(position).getCode();
                        quPosition = position;
                        qu = lsItemBeanQu.get(position).getName();
                        // The shown area is the three names joined with no separator.
                        tv_chose_area.setText(sheng + shi + qu);
                        tv_chose_area.setTextColor(getResources().getColor(R.color.colorBlack33));
                        dismiss();
                    } else if (rbShi.isChecked()) {
                        shiPosition = position;
                        lsItemBeanQu = lsItemBeanShi.get(shiPosition).getAreas();
                        shi = lsItemBeanShi.get(position).getName();
                        rbQu.setVisibility(View.VISIBLE);
                        rbShi.setText(lsItemBeanShi.get(position).getName());
                        // setChecked fires the radio group listener below, which puts the district
                        // list into the ListView.
                        rbQu.setChecked(true);
                    } else if (rbSheng.isChecked()) {
                        shengPosition = position;
                        lsItemBeanShi = lsItemBeanSheng.get(shengPosition).getCitys();
                        sheng = lsItemBeanSheng.get(position).getName();
                        rbShi.setVisibility(View.VISIBLE);
                        rbSheng.setText(sheng);
                        // This likewise triggers the listener, which shows the city list for the
                        // chosen province.
                        rbShi.setChecked(true);
                    }
                }
            });
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Checking a tab reloads that level's list. Going back to the province tab
                    // also resets the city tab text and hides the lower tabs, so the chain must be
                    // picked again.
                    switch (checkedId) {
                        case R.id.rb_sheng: {
                            setListData(lsItemBeanSheng);
                            rbShi.setText(getString(R.string.title_name_text_5_1));
                            rbSheng.setVisibility(View.VISIBLE);
                            rbShi.setVisibility(View.GONE);
                            rbQu.setVisibility(View.GONE);
                        }
                        break;
                        case R.id.rb_shi:
                            setListData(lsItemBeanShi);
                            rbSheng.setVisibility(View.VISIBLE);
                            rbShi.setVisibility(View.VISIBLE);
                            rbQu.setVisibility(View.GONE);
                            break;
                        case R.id.rb_qu:
                            setListData(lsItemBeanQu);
                            rbSheng.setVisibility(View.VISIBLE);
                            rbShi.setVisibility(View.VISIBLE);
                            rbQu.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_address;
        }
    }

    /**
     * Region state shared by ChoseAreaPop, getData (which fills the codes from the server) and the
     * save handler (which sends them).
     */
    private String regionShengCode;
    private String regionShiCode;
    private String regionQuCode;
    private String sheng;
    private String shi;
    private String qu;

    /**
     * Posts the address with id "0" for a new one. On a "0" return code, the caller receives
     * result code 2 with id, name, phone and an address string made of province, city, district
     * and detail joined.
     */
    private void setData(final AddressBean addressBean) {

        HttpUtils.getInstance(mContext).editAddress(addressBean, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                // The parsed bean is stored in editBean; onSuccess reads this field rather than
                // its response argument.
                editBean = new Gson().fromJson(string, AddressEditBean.class);
                return editBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(AddAddressActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Any return code other than "0" shows the server's message and keeps the form
                // open.
                if ("0".equals(editBean.getReturnCode())) {
                    AddressBean data = editBean.getData();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getId());
                    bundle.putString("name", data.getUser_name());
                    bundle.putString("phone", data.getMobile());
                    bundle.putString("address", data.getProvince_name() + data.getCity_name() + data.getDistrict_name() + data.getAddress());
                    intent.putExtras(bundle);
                    setResult(2,intent);
                    finish();
                } else {
                    ToastUtil.normalInfo(AddAddressActivity.this, editBean.getMessage());
                }
            }
        });
    }

    /**
     * Shared by setData and getData; each one's parse step overwrites it before that call's
     * onSuccess reads it.
     */
    private AddressEditBean editBean;
    private AddressBean addressBean;

    /**
     * Fetches the address for the current id and fills the form, the region codes and the default
     * checkbox from it.
     */
    private void getData() {

        HttpUtils.getInstance(mContext).getAddressData(id, new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                editBean = new Gson().fromJson(string, AddressEditBean.class);
                return editBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(AddAddressActivity.this, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                if ("0".equals(editBean.getReturnCode())) {
                    addressBean = editBean.getData();
                    et_address_detail.setText(addressBean.getAddress());
                    et_name.setText(addressBean.getUser_name());
                    et_phone.setText(addressBean.getMobile());

                    regionQuCode = addressBean.getDistrict_code();
                    regionShengCode = addressBean.getProvince_code();
                    regionShiCode = addressBean.getCity_code();
                    // The area text is filled only when a province code is present; otherwise the
                    // view keeps its initial text.
                    if (AppUtils.isValue(regionShengCode)) {
                        tv_chose_area.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name());
                        tv_chose_area.setTextColor(getResources().getColor(R.color.colorBlack33));
                    }
                    // An address that is already the default is shown checked and locked.
                    // Otherwise the box is unchecked and keeps its clickability.
                    if ("1".equals(addressBean.getIs_default())) {
                        cb_isdefault.setClickable(false);
                        cb_isdefault.setChecked(true);
                    } else {
                        cb_isdefault.setChecked(false);
                    }
                } else {
                    ToastUtil.normalInfo(AddAddressActivity.this, editBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks drops the pending clipboard check, so it cannot show a dialog
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored token-out flag is 2, it is set to 3 before refetching, so later resumes
        // do not refetch until the flag becomes 2 again.
        if (SharedPreferencesUtils.getInstance(this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
            getData();
        }
    }
}
