package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model;

import java.util.List;

/**
 * Reply of the order check: the state of each basket of the order under "data".
 */
public class Ser_Check_BascketList {

    private List<Obj_check_bascket> data;

    public List<Obj_check_bascket> getData() {
        return data;
    }
}
