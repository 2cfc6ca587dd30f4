package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/**
 * Reply of the product request: the product itself under "data".
 */
public class Ser_Single_Shop_Product_Single {

    private Obj_Data data;

    public Obj_Data getData() {
        return data;
    }
}
