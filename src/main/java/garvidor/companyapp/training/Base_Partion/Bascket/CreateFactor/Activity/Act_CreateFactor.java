/*
 * Shows the invoice for one order and starts its payment. onCreate reads the order id and flags
 * from the intent, builds the list, and initialList asks CreateFactorPresenter for page 1 and adds
 * an endless-scroll listener for later pages. The presenter answers through the CreateFactorView
 * callbacks: Get_Responce fills the address, prices and item list, and the showWait/removeWait
 * pairs switch the loading views. Paying can first check a discount code with get_code, then check
 * the order with check_order, and ends in go_payment, whose URL Go_Payment opens in a browser. The
 * flags isOnNextClicked, code and mHaveMoreDataToLoad are shared between these steps and set their
 * order.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Adapter.Adapter_Factor_List;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_check_bascket;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.CustomToast;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.ScreenHelper;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Acts as both the view for CreateFactorPresenter and the UnauthorizedView whose SetLogOut ends
 * the session.
 */
public class Act_CreateFactor extends AppCompatActivity implements CreateFactorView, UnauthorizedView {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rv_list_factor)
    RecyclerView rv_list_factor;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.tv_postcode)
    CustomTextView tv_postcode;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    @BindView(R.id.tv_sendprice)
    CustomTextView tv_sendprice;
    @BindView(R.id.tv_offprice)
    CustomTextView tv_offprice;
    @BindView(R.id.tv_taxprice)
    CustomTextView tv_taxprice;
    @BindView(R.id.tv_total_price)
    CustomTextView tv_total_price;
    @BindView(R.id.tv_payment_price)
    CustomTextView tv_payment_price;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.et_offcode)
    EditText et_offcode;
    @BindView(R.id.tv_submit_code)
    CustomTextView tv_submit_code;
    @BindView(R.id.progresscode)
    AVLoadingIndicatorView progresscode;
    @BindView(R.id.tv_payment_toman)
    CustomTextView tv_payment_toman;
    @BindView(R.id.tv_payment)
    CustomTextView tv_payment;
    @BindView(R.id.progressPayment)
    AVLoadingIndicatorView progressPayment;
    @BindView(R.id.tvNotItem)
    CustomTextView tvNotItem;
    /**
     * Order id from the "order_uuid" extra, sent with every presenter request.
     */
    private String order_uuid;
    public ClsSharedPreference clsSharedPreference;

    private CreateFactorPresenter createFactorPresenter;
    Context contInst;
    /**
     * Discount code the server has accepted. It stays empty until Get_Responcecode succeeds, and
     * sendPaymentRequest always sends it, so a refused or unchecked code is never charged.
     */
    String code = "";
    Number_Formater_Aln number_formater_aln;
    DbAdapter dbAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title_toolbar;
    /**
     * When this is "order_list", paying goes through check_order before go_payment.
     */
    private String lastPAge_type;

    @Inject
    RetrofitApiInterface retrofitApiInterface;

    /**
     * Closes the screen without going through onBackPressed, so no order list is opened here.
     */
    @OnClick({R.id.iv_back_toolbar})
    public void Back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. If the static Act_OrderList.act_orderList
        // reference is null, an order list is opened in its place.
        super.onBackPressed();
            if (Act_OrderList.act_orderList == null) {
                Intent intent = new Intent(contInst, Act_OrderList.class);
                startActivity(intent);
                finish();

            }
    }


    Adapter_Factor_List adapter_factor_list;
    List<Obj_Basket_List> listinfo;
    LinearLayoutManager layoutManager;
    /**
     * Set by Get_Responce when a page came back full. It gates load-more requests and chooses
     * between attaching the adapter and notifying it.
     */
    boolean mHaveMoreDataToLoad = false;
    /**
     * 1 on the first load and raised on each scroll-triggered load. showWait reads it to pick a
     * full-screen or bottom spinner.
     */
    private int current_paging;
    /**
     * Running total of item prices over every page loaded so far, built on the client.
     */
    private int total_sum;
    /**
     * Read from the "remove_basket" extra (default 0). At 0, a successful payment request empties
     * the local basket table.
     */
    private int removeBasket = 0;
    /**
     * True only when the payment button sent the code check, so a successful check goes on to
     * payment.
     */
    private boolean isOnNextClicked = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so views inflate through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_factor);
        ButterKnife.bind(this);
        contInst = this;
        clsSharedPreference = new ClsSharedPreference(contInst);
        tv_title_toolbar.setText("تکمیل اطلاعات");

        ((Global) getApplication()).getApplicationComponent().inject_create_factor(this);
        createFactorPresenter = new CreateFactorPresenter(this, retrofitApiInterface, this, this);

        order_uuid = getIntent().getStringExtra("order_uuid");
        lastPAge_type = getIntent().getStringExtra("lastpage_type");
        number_formater_aln = new Number_Formater_Aln();
        dbAdapter = new DbAdapter(contInst);

        removeBasket = getIntent().getExtras().getInt("remove_basket", 0);
        // Must come before initialList, which uses listinfo and layoutManager.
        CreateAdapter();
        initialList();

    }

    /**
     * Resets paging and totals, then loads page 1. The retry buttons call it again, so it must
     * leave no state from an earlier load. With no network it only shows the no-wifi panel.
     */
    private void initialList() {
        if (Global.NetworkConnection()) {
            current_paging = 1;
            total_sum = 0;
            mHaveMoreDataToLoad = false;

            // On a retry, drops the items already shown so pages are not appended twice.
            if (!listinfo.isEmpty()) {
                listinfo.clear();
                adapter_factor_list.notifyDataSetChanged();
            }
            createFactorPresenter.getInfo(clsSharedPreference.get_api_token(),
                    clsSharedPreference.get_uuid(),
                    order_uuid,current_paging);

            // Removes the previous listener so repeated retries do not stack load-more callbacks.
            rv_list_factor.clearOnScrollListeners();
            rv_list_factor.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(final int current_pag) {
                    // The request uses the listener's own page number current_pag; current_paging
                    // only tells showWait this is not page 1.
                    current_paging++;
                    if (mHaveMoreDataToLoad) {
                        createFactorPresenter.getInfo(clsSharedPreference.get_api_token(),
                                clsSharedPreference.get_uuid(),
                                order_uuid,current_pag);
                    }
                }
            });
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Check_Order(Ser_Check_BascketList result) {
        // Any item whose status is not 1 makes the whole order expired. The screen then closes and
        // the expiry flag is saved instead of paying. An empty list passes and pays.
        Boolean chk_success = true;
        for (int x = 0; x < result.getData().size(); x++) {
            if (result.getData().get(x).getStatus() != 1) {
                chk_success = false;
                CustomToast.makeText(contInst, "سبد خرید شما منقضی شده است!").show();
                break;
            }
        }
        if (chk_success) {
            sendPaymentRequest();
        } else {

            finish();
            clsSharedPreference.set_order_expire(true);
        }

    }

    /**
     * Only creates the adapter and list; Get_Responce attaches the adapter once the first page
     * arrives.
     */
    public void CreateAdapter() {
        adapter_factor_list = new Adapter_Factor_List(contInst);

        listinfo = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_list_factor.setLayoutManager(layoutManager);
        rv_list_factor.setNestedScrollingEnabled(false);

    }

    /**
     * Runs once per page. The address, user and server price fields are rewritten each time, while
     * items and total_sum build up. For each item, the discount price is used when the discount
     * percent is not zero, and it is times the count. For example, price 50000, discount price
     * 45000 at 10 percent and count 2 add 90000 to total_sum.
     */
    @Override
    public void Get_Responce(Ser_Create_factor result) {

        tv_name.setText(result.getData().getUser().getName() + " " + result.getData().getUser().getFamily());
        tv_postcode.setText(result.getData().getAddress().getPostalCode());
        tv_address.setText(result.getData().getAddress().getAddress());
        tv_phone.setText(result.getData().getUser().getTel());
        tv_sendprice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(String.valueOf(result.getData().getShippingCost()))));
        tv_offprice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(result.getData().getDiscount())));
        tv_taxprice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.ChangeArabicNumber(result.getData().getTax())));
        tv_payment_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(result.getData().getTotal())));
        for (int x = 0; x < result.getData().getBaskets().size(); x++) {

            int price_product = Integer.valueOf(result.getData().getBaskets().get(x).getShopProduct().getDiscountPercent() != 0 ? result.getData().getBaskets().get(x).getShopProduct().getDiscountPrice() : result.getData().getBaskets().get(x).getShopProduct().getPrice());

            int sum = price_product * result.getData().getBaskets().get(x).getCount();
            total_sum += sum;
        }
        // The items total is summed on the client over the pages loaded so far, while the payable
        // amount comes from the server's total.
        tv_total_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(total_sum + "")));

        // The adapter always gets the whole list built up so far, not just the new page.
        listinfo.addAll(result.getData().getBaskets());
        adapter_factor_list.setData(listinfo);
        if (listinfo.size() == 0)
            tvNotItem.setVisibility(View.VISIBLE);
        else
            tvNotItem.setVisibility(View.GONE);
        // The flag is still false from initialList when page 1 arrives, so the adapter is attached
        // then; later pages only notify it.
        if (!mHaveMoreDataToLoad) {
            rv_list_factor.setAdapter(adapter_factor_list);
        } else {
            adapter_factor_list.notifyDataSetChanged();
        }

        // A full page means there may be more. With 10 per page, 10 items set the flag and 7 clear
        // it. If the last page is exactly full, one more request comes back empty and clears it.
        if (result.getData().getBaskets().size() == result.getData().getBasketsMeta().getPerPage()) {
            mHaveMoreDataToLoad = true;
        } else {
            mHaveMoreDataToLoad = false;
        }
    }

    /**
     * On success, the code is taken from the edit text as it is when the answer arrives, and the
     * discount and payable amounts are shown. A total of "0" shows a free label and hides the
     * currency label. On failure, only the server message is shown and code keeps its earlier
     * value.
     */
    @Override
    public void Get_Responcecode(Ser_Status_Change result) {
        if (result.isStatus()) {
            ScreenHelper.showToast(this, R.string.code, contInst);
            code = et_offcode.getText().toString();
            tv_offprice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(result.getSumDiscount() + "")));
            if (result.getTotal().equals("0")) {
                tv_payment_price.setText("رایگان");
                tv_payment_toman.setVisibility(View.INVISIBLE);
            } else {
                tv_payment_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(result.getTotal())));
                tv_payment_toman.setVisibility(View.VISIBLE);
            }
            // Continues the payment the button began, taking the same order-list branch as
            // payment().
            if (isOnNextClicked) {
                if (lastPAge_type != null && lastPAge_type.equals("order_list")) {
                    createFactorPresenter.check_order(clsSharedPreference.get_api_token(), clsSharedPreference.get_uuid(), order_uuid, 0);
                } else {
                    sendPaymentRequest();
                }

            }
        } else {
            CustomToast.makeText(contInst, result.getMessage()).show();
        }
    }

    @Override
    public void Go_Payment(Ser_Submit_Payment result) {
        if (result.isStatus()) {
            String url = result.getUrl();
            if (!url.startsWith("www.") && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = "www." + url;
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://" + url;
            }
            // Empties the saved basket and its badge count before leaving for the payment page.
            if (removeBasket == 0) {
                dbAdapter.open();
                dbAdapter.DELETE_ALL_BASCKETLIST();
                clsSharedPreference.setcount_paket(0);
                dbAdapter.close();
            }

            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
            finish();
        } else {
            CustomToast.makeText(contInst, result.getMessage()).show();

        }
    }

    /**
     * On success, goes to the order list instead of an external payment page.
     */
    @Override
    public void Go_Payment_code(Ser_Submit_Payment result) {
        if (result.isStatus()) {
            Intent intent = new Intent(contInst, Act_OrderList.class);
            startActivity(intent);
            finish();
        } else {
            CustomToast.makeText(contInst, result.getMessage()).show();

        }
    }

    /**
     * All three logout callbacks (response, failure and server failure) end the same way. They
     * clear the stored user and restart at Splash in a cleared task.
     */
    @Override
    public void Responce_logout(Ser_Status_Change result) {
        clsSharedPreference.logoutUser();

        Intent mainIntent = new Intent(contInst, Splash.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(mainIntent);
        CustomToast.makeText(contInst, "خارج شدید").show();
    }

    /**
     * Only failures of the invoice load show the retry panel; code and order-check failures just
     * show a toast.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        ScreenHelper.showToast(this, R.string.errorserver, contInst);
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureCheckOrder(String appErrorMessage) {
        ScreenHelper.showToast(this, R.string.errorserver, contInst);
    }

    @Override
    public void onFailurecode(String appErrorMessage) {
        ScreenHelper.showToast(this, R.string.errorserver, contInst);
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        clsSharedPreference.logoutUser();

        Intent mainIntent = new Intent(contInst, Splash.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(mainIntent);
        CustomToast.makeText(contInst, "خارج شدید").show();
    }

    @Override
    public void onServerFailure(Ser_Create_factor result) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, contInst);
        rlRetry.setVisibility(View.VISIBLE);

    }

    @Override
    public void onServerFailureCheckOrder(Ser_Check_BascketList result) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, contInst);
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailurecode(Ser_Status_Change result) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, contInst);
    }

    @Override
    public void onServerFailurePayment(Ser_Submit_Payment result) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, this);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change result) {
        clsSharedPreference.logoutUser();

        Intent mainIntent = new Intent(contInst, Splash.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(mainIntent);
        CustomToast.makeText(contInst, "خارج شدید").show();
    }

    /**
     * Shows the content and hides every loading, no-network and retry overlay.
     */
    @Override
    public void removeWait() {
        nestedScrollView.setVisibility(View.VISIBLE);
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Puts the payment button back in place of its spinner.
     */
    @Override
    public void removeWaitCheckOrder() {
        progressPayment.setVisibility(View.GONE);
        tv_payment.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitcode() {
        tv_submit_code.setVisibility(View.VISIBLE);
        progresscode.setVisibility(View.INVISIBLE);
    }

    /**
     * Page 1 hides the content behind a full-screen loader. Later pages keep the list visible and
     * show the bottom progress bar.
     */
    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1) {
            nestedScrollView.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);
        } else {
            pv_loadingbt.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWait_logout() {

    }

    /**
     * Hides the payment button while the order check runs, so it is not pressed twice.
     */
    @Override
    public void showWaitCheckOrder() {
        progressPayment.setVisibility(View.VISIBLE);
        tv_payment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWaitcode() {
        tv_submit_code.setVisibility(View.INVISIBLE);
        progresscode.setVisibility(View.VISIBLE);
    }

    /**
     * An empty code field is ignored without a message.
     */
    @OnClick(R.id.tv_submit_code)
    public void tv_submit_code() {
        if (Global.NetworkConnection()) {
            if (et_offcode.getText().toString().length() != 0) {
                // A payment press whose code was refused is not carried over to this check.
                isOnNextClicked = false;
                createFactorPresenter.get_code(clsSharedPreference.get_api_token(), clsSharedPreference.get_uuid(),
                        et_offcode.getText().toString(), order_uuid, 0);
            }
        } else {
            ScreenHelper.showToast(this, R.string.check_net, contInst);
        }
    }

    @OnClick({R.id.rlRetry, R.id.tvAll_tryconnection})
    public void tvAll_tryconnection() {
        initialList();
    }


    /**
     * In the order-list flow with no code, check_order is called, and Check_Order pays only if
     * every item is still valid. With a code, get_code runs first and Get_Responcecode carries on.
     * In the other flow, payment goes straight to sendPaymentRequest or through the code check.
     */
    @OnClick(R.id.tv_payment)
    public void payment() {
            if (lastPAge_type != null && lastPAge_type.equals("order_list")) {
                if (Global.NetworkConnection()) {
                    if (et_offcode.getText().toString().equals("")) {
                        createFactorPresenter.check_order(clsSharedPreference.get_api_token(), clsSharedPreference.get_uuid(), order_uuid, 0);
                    } else {
                        isOnNextClicked = true;
                        createFactorPresenter.get_code(clsSharedPreference.get_api_token(), clsSharedPreference.get_uuid(),
                                et_offcode.getText().toString(), order_uuid, 0);
                    }

                } else {
                    ScreenHelper.showToast(this, R.string.check_net, contInst);
                }
            } else {
                if (et_offcode.getText().toString().equals("")) {

                    sendPaymentRequest();
                } else {
                    isOnNextClicked = true;
                    createFactorPresenter.get_code(clsSharedPreference.get_api_token(), clsSharedPreference.get_uuid(),
                            et_offcode.getText().toString(), order_uuid, 0);
                }
            }
    }

    /**
     * Pays with the code in the field only if the server accepted it earlier; otherwise an empty
     * code is sent.
     */
    public void sendPaymentRequest() {
        if (Global.NetworkConnection()) {
            createFactorPresenter.go_payment(clsSharedPreference.get_api_token(), clsSharedPreference.get_uuid(),
                    "", order_uuid, 1, "", code, 0);
        } else {
            ScreenHelper.showToast(this, R.string.check_net, contInst);

        }
    }

    /**
     * Sends the logout request and then logs out at once through ScreenHelper, without waiting for
     * the logout callbacks.
     */
    @Override
    public void SetLogOut() {
        createFactorPresenter.Logout(clsSharedPreference.get_uuid(),
                clsSharedPreference.get_api_token(),
                Global.getAndroidId(),
                Global.getMacAddr(),
                0
        );
        ScreenHelper.logout(clsSharedPreference, this, Splash.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
    }

}
