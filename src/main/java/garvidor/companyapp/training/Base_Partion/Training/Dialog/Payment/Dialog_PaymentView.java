/*
 * Every request has a showWait/removeWait pair around it, a failure callback taking the exception
 * message, a server-failure callback taking the reply body, and success callbacks.
 * Dialog_PaymentOnlinePresenter calls the payment and OkOff groups, but not the wallet ones or
 * show_price_wallet.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;

/**
 * Callbacks of the discount-and-payment dialog for the payment, wallet and discount-code requests.
 */
public interface Dialog_PaymentView {

    void showWait_payment();

    void removeWait_payment();

    void onFailure_payment(String message);

    void onServerFailure_payment(Ser_Submit_Payment body);

    void submit_payment(Ser_Submit_Payment body);

    void show_price_wallet(Ser_Submit_Payment body);

    void showWait_wallet();

    void removeWait_wallet();

    void onFailure_wallet(String message);

    void onServerFailure_wallet(Ser_Submit_Payment body);

    /**
     * Called for a 201 payment reply, the case where no gateway URL is returned.
     */
    void submit_payment_code(Ser_Submit_Payment body);

    void showWait_OkOff();

    void removeWait_OkOff();

    void onFailure_OkOff(String message);

    void onServerFailure_OkOff(Ser_applyDiscountCode body);

    void submit_payment_OkOff(Ser_applyDiscountCode body);
}
