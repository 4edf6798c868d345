/*
 * Builds and shows the app's modal dialogs: prompts with one or two buttons, fee summaries, a
 * follow prompt, list pickers and an address picker. Every builder except the address one first
 * closes the dialog held in the shared static field. It then inflates a layout, fills and wires
 * its views, and stores and shows the new Dialog, so the field tracks at most one open dialog.
 * Button handlers close that dialog through cancelDialog before passing the click on to the
 * caller's listener. List pickers report the chosen index, name, or name with code through the
 * nested listener interfaces. The address picker loads province data from an asset and keeps the
 * last pick in SPUtils storage.
 */
package com.sylalio.android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylalio.android.R;

import java.util.ArrayList;

/**
 * Covers the one-argument Html.fromHtml call in showFocusDialog.
 */
@SuppressWarnings("deprecation")
public class DialogUtils {
    /**
     * The one dialog this class is tracking, or null; each show method replaces it and
     * cancelDialog closes and clears it.
     */
    private static Dialog commonDialog;

    /**
     * 两个按钮的提示框
     */
    public static Dialog showCommonDialog(Activity context, String title,
                                          String content, final View.OnClickListener cancelListener,
                                          final View.OnClickListener agreeListener) {
        // Closes any dialog this class already shows, so a second call replaces the first dialog
        // instead of stacking on top of it.
        cancelDialog();
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_common, null);
        TextView tvTitle = (TextView) view
                .findViewById(R.id.dialog_common_title);
        TextView tvContent = (TextView) view
                .findViewById(R.id.dialog_common_content);
        Button btnCancel = (Button) view
                .findViewById(R.id.dialog_common_cancel);
        Button btnAgree = (Button) view.findViewById(R.id.dialog_common_agree);
        // StringUtils.isEmpty treats null and "" alike, so either value removes the title row from
        // the layout instead of leaving a blank line.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // With null or empty content the text view keeps whatever the layout defines.
        if (!StringUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // The dialog is closed before the caller's listener runs, so a dialog that the listener
        // opens through this class stays open.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.cancelDialog();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.cancelDialog();
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
            }
        });
        // The dialog is stored in the shared field before show(), so any button handler can close
        // it later through cancelDialog.
        commonDialog = new Dialog(context, R.style.CustomProgressDialog);
        commonDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        commonDialog.show();
        return commonDialog;
    }

    /**
     * 自定义按钮文字的两个按钮提示框
     */
    public static Dialog showCommonDialog(Activity context, String title,
                                          String content, final View.OnClickListener cancelListener, String cacelText, final View.OnClickListener agreeListener, String agreeText) {
        // Follows the same flow as the two-button version above; the only difference is that the
        // caller's button labels replace the layout's labels.
        cancelDialog();
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_common, null);
        TextView tvTitle = (TextView) view
                .findViewById(R.id.dialog_common_title);
        TextView tvContent = (TextView) view
                .findViewById(R.id.dialog_common_content);
        Button btnCancel = (Button) view
                .findViewById(R.id.dialog_common_cancel);
        Button btnAgree = (Button) view.findViewById(R.id.dialog_common_agree);
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.cancelDialog();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        // The label is set after the listener is attached; the order of these two calls does not
        // matter.
        btnCancel.setText(cacelText);
        btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.cancelDialog();
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
            }
        });
        btnAgree.setText(agreeText);
        commonDialog = new Dialog(context, R.style.CustomProgressDialog);
        commonDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        commonDialog.show();
        return commonDialog;
    }

    /**
     * 一个按钮的提示框
     */
    public static Dialog showConfirmDialog(Activity context, String title,
                                           String content, final View.OnClickListener agreeListener) {
        // Unlike the two-button prompt, this dialog can be closed only with its single button.
        cancelDialog();
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_single_confirm, null);
        TextView tvTitle = (TextView) view
                .findViewById(R.id.dialog_common_title);
        TextView tvContent = (TextView) view
                .findViewById(R.id.dialog_common_content);
        Button btnAgree = (Button) view.findViewById(R.id.dialog_common_agree);
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.cancelDialog();
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
            }
        });
        commonDialog = new Dialog(context, R.style.CustomProgressDialog);
        commonDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        commonDialog.show();
        // Back presses and taps outside the window are ignored from here on, so the agree button
        // is the only way to close the dialog.
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        return commonDialog;
    }

    /**
     * 确认费用框
     */
    public static Dialog showConfirmFeeDialog(Activity context, String title,
                                              String money, String fee, String term, String repay) {
        // Shows four prepared strings as given, with no formatting or checks; the caller gets no
        // callback when the dialog closes.
        cancelDialog();
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_confirm_fee, null);
        TextView tvTitle = (TextView) view
                .findViewById(R.id.tv_title);
        TextView tvMoney = (TextView) view
                .findViewById(R.id.tv_money);
        TextView tvFee = (TextView) view
                .findViewById(R.id.tv_fee);
        TextView tvTerm = (TextView) view
                .findViewById(R.id.tv_term);
        TextView tvRepay = (TextView) view
                .findViewById(R.id.tv_repay);
        ImageView ivCha = (ImageView) view
                .findViewById(R.id.iv_cha);
        tvTitle.setText(title);
        tvMoney.setText(money);
        tvFee.setText(fee);
        tvTerm.setText(term);
        tvRepay.setText(repay);
        // Because the dialog is made non-cancelable below, this close icon is its only exit.
        ivCha.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.cancelDialog();
            }
        });
        commonDialog = new Dialog(context, R.style.CustomProgressDialog);
        commonDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        commonDialog.show();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        return commonDialog;
    }

    /**
     * 借款费用
     */
    public static Dialog showLoanFeeDialog(Activity context, String title,
                                           String money, String fee) {
        // Reuses the confirm-fee layout but shows only the amount and fee.
        cancelDialog();
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_confirm_fee, null);
        TextView tvTitle = (TextView) view
                .findViewById(R.id.tv_title);
        TextView tvMoney = (TextView) view
                .findViewById(R.id.tv_money);
        TextView tvFee = (TextView) view
                .findViewById(R.id.tv_fee);
        View vLine = view
                .findViewById(R.id.v_line);
        TextView tvHint = (TextView) view
                .findViewById(R.id.tv_hint);
        ImageView ivCha = (ImageView) view
                .findViewById(R.id.iv_cha);
        LinearLayout llTerm = (LinearLayout) view
                .findViewById(R.id.ll_term);
        LinearLayout llRepay = (LinearLayout) view
                .findViewById(R.id.ll_repay);
        // The term and repay rows and the divider are hidden, so the layout collapses to title,
        // amount, fee and hint.
        llTerm.setVisibility(View.GONE);
        llRepay.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        // Replaces the hint text that the layout defines with a fixed sentence for loan fees.
        tvHint.setText("第三方服务费包含的服务费、质保费为第三方服务公司在放款时一次性收取。");
        tvTitle.setText(title);
        tvMoney.setText(money);
        tvFee.setText(fee);
        ivCha.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.cancelDialog();
            }
        });
        commonDialog = new Dialog(context, R.style.CustomProgressDialog);
        commonDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        commonDialog.show();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        return commonDialog;
    }

    /**
     * 两个按钮的关注提示框
     */
    public static Dialog showFocusDialog(Activity context, final View.OnClickListener cancelListener,
                                         final View.OnClickListener agreeListener) {
        cancelDialog();
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_focus, null);
        TextView tvContent = (TextView) view
                .findViewById(R.id.dialog_focus_content);
        Button btnCancel = (Button) view
                .findViewById(R.id.dialog_focus_cancel);
        Button btnAgree = (Button) view.findViewById(R.id.dialog_focus_agree);
        // The string resource holds HTML markup; fromHtml turns it into styled spans, such as
        // colored text, before it is shown.
        Spanned colorText = Html.fromHtml(context.getResources().getString(R.string.dialog_focus));
        tvContent.setText(colorText);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.cancelDialog();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.cancelDialog();
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
            }
        });
        commonDialog = new Dialog(context, R.style.CustomProgressDialog);
        // The width is 80% of the screen. Multiplying before dividing keeps integer precision:
        // with a 1080 px screen, 1080 * 8 / 10 gives 864 px.
        commonDialog.setContentView(view, new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth() * 8 / 10,
                ViewGroup.LayoutParams.MATCH_PARENT));
        commonDialog.show();
        return commonDialog;
    }

    /**
     * 列表选择框
     */
    public static Dialog showPositionListDialog(Activity context, String title,
                                                ArrayList<String> names, final OnListDialogItemPositionListener listener) {
        // Reports only the index of the chosen row, not its text.
        cancelDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // An empty list gives a dialog with just a title and no rows.
        String[] itemList = names.toArray(new String[names.size()]);
        builder.setItems(itemList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener must not be null, or the first click throws.
                listener.onClickItem(which);
            }
        });
        // AlertDialog closes itself after an item is tapped; the shared field keeps its reference
        // until the next cancelDialog.
        commonDialog = builder.create();
        commonDialog.show();
        return commonDialog;
    }

    /**
     * 列表选择框
     */
    public static Dialog showListDialog(Activity context, String title,
                                        final ArrayList<String> names, final ArrayList<Integer> codes, final OnListDialogItemListener listener) {
        cancelDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        String[] itemList = names.toArray(new String[names.size()]);
        builder.setItems(itemList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The codes list must be at least as long as names, since the tapped index is used
                // in both lists; for example, tapping row 2 sends names.get(2) and codes.get(2).
                listener.onClickItem(names.get(which), codes.get(which));
            }
        });
        commonDialog = builder.create();
        commonDialog.show();
        return commonDialog;
    }

    /**
     * 列表选择框
     */
    public static Dialog showListDialog(Activity context, String title,
                                        final ArrayList<String> names, final OnListDialogSingleItemListener listener) {
        cancelDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        String[] itemList = names.toArray(new String[names.size()]);
        builder.setItems(itemList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends back the tapped text itself; two identical names cannot be told apart
                // here.
                listener.onClickItem(names.get(which));
            }
        });
        commonDialog = builder.create();
        commonDialog.show();
        return commonDialog;
    }

    /**
     * Receives the tapped name and the code at the same index in the parallel codes list.
     */
    public interface OnListDialogItemListener {
        void onClickItem(String name, Integer code);
    }

    /**
     * Receives the zero-based index of the tapped row.
     */
    public interface OnListDialogItemPositionListener {
        void onClickItem(int position);
    }

    /**
     * Receives the text of the tapped row.
     */
    public interface OnListDialogSingleItemListener {
        void onClickItem(String item);
    }

    /**
     * 费用框
     */
    public static Dialog showFeeDialog(Activity context, String rate,
                                       String serviceRate, String fee) {
        // The three values are shown as given; the confirm text only closes the dialog and reports
        // nothing back.
        cancelDialog();
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_fee, null);
        TextView tvFeeRate = (TextView) view
                .findViewById(R.id.tv_fee_rate);
        TextView tvFeeServiceRate = (TextView) view
                .findViewById(R.id.tv_fee_service_rate);
        TextView tvFeeFee = (TextView) view
                .findViewById(R.id.tv_fee_fee);
        TextView tvConfirm = (TextView) view
                .findViewById(R.id.tv_confirm);
        tvFeeRate.setText(rate);
        tvFeeServiceRate.setText(serviceRate);
        tvFeeFee.setText(fee);
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.cancelDialog();
            }
        });
        commonDialog = new Dialog(context, R.style.CustomProgressDialog);
        commonDialog.setContentView(view, new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth() * 8 / 10,
                ViewGroup.LayoutParams.MATCH_PARENT));
        commonDialog.show();
        return commonDialog;
    }

    /**
     * Receives the province, city and county the user confirmed in the address picker.
     */
    public interface OnAddressDialogListener {
        void onItemSelect(Province province, City city, County county);
    }

    /**
     * The picker is shown on its own and is never stored in the shared field, so cancelDialog
     * cannot close it and this method does not close an earlier dialog.
     */
    public static Dialog showAddressDialog(final Activity context, final OnAddressDialogListener listener) {
        try {
            Gson gson = new Gson();
            final ArrayList<Province> data = new ArrayList<>();
            // Reads city.json from the app assets as a whole string; a missing file throws and
            // falls through to the catch below.
            String json = ConvertUtils.toString(context.getAssets().open("city.json"));
            ArrayList<Province> provinces = gson.fromJson(json, new TypeToken<ArrayList<Province>>() {
            }.getType());
            // Copies the parsed provinces into the list handed to the picker; if the file parses
            // to null, addAll throws and the catch below handles it.
            data.addAll(provinces);

            AddressPicker picker = new AddressPicker(context, data);

            picker.setShadowVisible(true);
            picker.setHideProvince(false);

            // Preselects the names saved by the last pick; the defaults apply only before any
            // address has been picked.
            String sProvince = SPUtils.getInstance().getString("province","广东");
            String sCity = SPUtils.getInstance().getString("city","深圳");
            String sCounty = SPUtils.getInstance().getString("county","南山");
            picker.setSelectedItem(sProvince, sCity, sCounty);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // The caller's listener runs before the names are saved, so if it throws, the
                    // stored selection stays unchanged.
                    listener.onItemSelect(province, city, county);
                    SPUtils.getInstance().put("province",province.getAreaName());
                    SPUtils.getInstance().put("city",city.getAreaName());
                    SPUtils.getInstance().put("county",county.getAreaName());
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the shared field as it stands: the dialog left by an earlier call, or null,
        // never the address picker.
        return commonDialog;
    }

    /**
     * Closes the tracked dialog if there is one; every show method calls this first, and so does
     * each button handler above.
     */
    public static void cancelDialog() {
        if (commonDialog != null) {
            commonDialog.cancel();
            // Clearing the field makes repeated calls do nothing, so a button handler and a later
            // show call can both call this.
            commonDialog = null;
        }
    }

}
