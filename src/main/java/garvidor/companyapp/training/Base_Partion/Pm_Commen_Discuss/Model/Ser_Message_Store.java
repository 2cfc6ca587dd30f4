package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

/**
 * Answer of storing a message. The screen only needs to know that it arrived, so no field of it
 * is read.
 */
public class Ser_Message_Store {
}
