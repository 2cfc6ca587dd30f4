/*
 * Callbacks for two separate requests, loading a blog post and the bookmark request whose methods
 * end in Fav, each with its own wait, success, error-message and server-failure methods.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks of Single_blogPresenter: wait states and outcomes of the blog-post and bookmark
 * requests.
 */
public interface Single_BlogView {

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store response);

    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onFailureFav(String appErrorMessage);

    void onServerFailure(Ser_Single_blog response);

    void onServerFailureFav(Ser_Favorite_Store response);

    void Response(Ser_Single_blog response);
}
