package garvidor.companyapp.training.BaseModel;

/**
 * Reply of the requests that only change a state (store_number, logout, alert, basket, discount
 * code): the status, the server's message, the code's expiry, and the order's totals after a
 * discount.
 */
public class Ser_Status_Change {

    private boolean status;
    private String message;
    private long expireTime;
    private long active_duration;
    private String total;
    private String sumDiscount;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getActive_duration() {
        return active_duration;
    }

    public String getTotal() {
        return total;
    }

    public String getSumDiscount() {
        return sumDiscount;
    }
}
