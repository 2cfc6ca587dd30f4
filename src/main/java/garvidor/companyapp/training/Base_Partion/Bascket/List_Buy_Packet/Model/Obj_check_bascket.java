package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model;

/**
 * State of one basket of an order when the order is checked again before payment; 1 means it is
 * still valid.
 */
public class Obj_check_bascket {

    private int status;

    public int getStatus() {
        return status;
    }
}
