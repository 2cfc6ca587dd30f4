package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model;

/**
 * One line of an order: the product bought and how many of it.
 */
public class Obj_Basket_List {

    private int count;
    private ShopProduct shopProduct;

    public int getCount() {
        return count;
    }

    public ShopProduct getShopProduct() {
        return shopProduct;
    }

    /**
     * The product of the line with its list price, discount price and discount percent. Prices are
     * whole numbers in text form.
     */
    public static class ShopProduct {

        private String title;
        private String price;
        private String discountPrice;
        private int discountPercent;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public int getDiscountPercent() {
            return discountPercent;
        }
    }
}
