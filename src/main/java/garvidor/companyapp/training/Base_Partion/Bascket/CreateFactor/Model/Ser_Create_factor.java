package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;

/**
 * Reply of the invoice request: the buyer, the delivery address, the price breakdown and one page
 * of the order's lines with the paging size.
 */
public class Ser_Create_factor {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private User user;
        private Address address;
        private String shippingCost;
        private String discount;
        private String tax;
        private String total;
        private List<Obj_Basket_List> baskets;
        private BasketsMeta basketsMeta;

        public User getUser() {
            return user;
        }

        public Address getAddress() {
            return address;
        }

        public String getShippingCost() {
            return shippingCost;
        }

        public String getDiscount() {
            return discount;
        }

        public String getTax() {
            return tax;
        }

        /**
         * The amount to pay.
         */
        public String getTotal() {
            return total;
        }

        public List<Obj_Basket_List> getBaskets() {
            return baskets;
        }

        public BasketsMeta getBasketsMeta() {
            return basketsMeta;
        }
    }

    public static class User {

        private String name;
        private String family;
        private String tel;

        public String getName() {
            return name;
        }

        public String getFamily() {
            return family;
        }

        public String getTel() {
            return tel;
        }
    }

    public static class Address {

        private String postalCode;
        private String address;

        public String getPostalCode() {
            return postalCode;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Paging of the baskets: a page holding perPage lines means another page may follow.
     */
    public static class BasketsMeta {

        private int perPage;

        public int getPerPage() {
            return perPage;
        }
    }
}
