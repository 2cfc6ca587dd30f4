package garvidor.companyapp.training.BaseModel;

/**
 * Reply of a payment request: the status, the gateway address to open, and the server's message.
 */
public class Ser_Submit_Payment {

    private boolean status;
    private String url;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
