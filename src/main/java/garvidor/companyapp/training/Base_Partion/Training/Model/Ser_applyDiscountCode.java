package garvidor.companyapp.training.Base_Partion.Training.Model;

/**
 * Reply of a discount-code check for a training, course or file: the status, the server's message
 * and the new price ("0" means free).
 */
public class Ser_applyDiscountCode {

    private boolean status;
    private String message;
    private String priceNew;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getPriceNew() {
        return priceNew;
    }
}
