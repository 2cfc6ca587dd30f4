/*
 * Each request has a show and remove wait pair, a success method taking the parsed reply, a
 * server-failure method taking the reply body and a failure method taking a message; names carry a
 * per-request suffix (_alert, Fav, Add), and the product load has none.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks of the product screen for the product, restock-alert, favourite and add-to-basket
 * requests.
 */
public interface ShopProductSingleView {

    /**
     * Reached only on HTTP 200; on 401 the presenter logs out instead of calling any method here.
     */
    void Response(Ser_Single_Shop_Product_Single ser_single_Shop_Product_Single);

    void onFailure(String appErrorMessage);

    /**
     * The argument can be null, since a non-2xx reply has no parsed body.
     */
    void onServerFailure(Ser_Single_Shop_Product_Single ser_single_Shop_Product_Single);

    void showWait();

    void removeWait();

    void showWaitAdd();

    void removeWaitAdd();

    void showWait_alert();

    void removeWait_alert();

    void Response_alert(Ser_Status_Change ser_status_change);

    void onServerFailure_alert(Ser_Status_Change ser_status_change);

    void onFailure_alert(String appErrorMessage);

    void showWaitFav();

    void removeWaitFav();

    void SetFavorite(Ser_Favorite_Store response);

    void onFailureFav(String appErrorMessage);

    void onServerFailureFav(Ser_Favorite_Store response);

    void SetAdd_basket(Ser_Status_Change response);

    void onFailureAdd(String appErrorMessage);

    void onServerFailureAdd(Ser_Status_Change response);
}
