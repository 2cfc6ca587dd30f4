/*
 * Contract between CreateFactorPresenter and the invoice screen. Each request family (invoice,
 * order check, discount code, payment) has a success callback, a server-failure callback with the
 * parsed body, and a connection-failure callback with the exception message. The body is null for
 * non-2xx replies. Payment has no wait or connection-failure callbacks of its own; it reuses the
 * CheckOrder ones.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;

/**
 * Callbacks of the invoice screen for the invoice, order-check, discount-code and payment
 * requests.
 */
public interface CreateFactorView {

    void Check_Order(Ser_Check_BascketList result);

    void Get_Responce(Ser_Create_factor result);

    void Get_Responcecode(Ser_Status_Change result);

    void Go_Payment(Ser_Submit_Payment result);

    void Go_Payment_code(Ser_Submit_Payment result);

    void onFailure(String appErrorMessage);

    void onFailureCheckOrder(String appErrorMessage);

    void onFailurecode(String appErrorMessage);

    void onServerFailure(Ser_Create_factor result);

    void onServerFailureCheckOrder(Ser_Check_BascketList result);

    void onServerFailurecode(Ser_Status_Change result);

    void onServerFailurePayment(Ser_Submit_Payment result);

    void removeWait();

    void removeWaitCheckOrder();

    void removeWaitcode();

    void showWait();

    void showWaitCheckOrder();

    void showWaitcode();
}
