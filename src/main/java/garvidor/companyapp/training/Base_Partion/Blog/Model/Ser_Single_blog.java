package garvidor.companyapp.training.Base_Partion.Blog.Model;

/**
 * Reply of getsingle: the blog post in data.information (title, header image path, HTML
 * description, and bookmark 1 when the user has saved it).
 */
public class Ser_Single_blog {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private Information information;

        public Information getInformation() {
            return information;
        }
    }

    public static class Information {

        private String title;
        private String image;
        private String description;
        private int bookmark;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public int getBookmark() {
            return bookmark;
        }
    }
}
