/*
 * Dagger generates the implementation: it builds each @Singleton provider of AppModule at most
 * once per component instance and, in each method, sets the @Inject fields of the object passed
 * in. Dagger tells these methods apart by parameter type, not by name, and a screen's injected
 * field stays null until its method has run.
 */
package garvidor.companyapp.training.Network;

import javax.inject.Singleton;

import dagger.Component;

import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register.Act_Register;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;

/**
 * Dagger component that fills the screens' @Inject RetrofitApiInterface field from AppModule.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface ApplicationComponent {

    // One method per screen; a new screen with @Inject fields needs its own method here, or its
    // fields are never filled.
    void inject_login(Act_Login activity);

    void inject_activation(Act_Activation activity);

    void inject_register(Act_Register activity);

    void inject_single_blog(Act_BlogSingle activity);

    void inject_payment(Dialog_Codeoff activity);

    void inject_create_factor(Act_CreateFactor activity);

    void inject_upload_question(Act_UploadMessage activity);

    void inject_froum_single(Act_ForumSingle activity);

    void inject_ShopProductSingle(Act_ShopProductSingle activity);
}
