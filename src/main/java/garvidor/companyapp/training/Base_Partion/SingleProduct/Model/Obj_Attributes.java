package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

import java.util.List;

/**
 * One attribute of a product (for example size or colour) with the values the user can pick.
 * Every value carries the attribute's title, so a new pick replaces the old one of the same
 * attribute in the basket item.
 */
public class Obj_Attributes {

    private String title;
    private List<Data> data;

    public String getTitle() {
        return title;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One value of the attribute: its uuid, the attribute's title and the value text shown to the
     * user.
     */
    public static class Data {

        private String uuid;
        private String title;
        private String description;

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
