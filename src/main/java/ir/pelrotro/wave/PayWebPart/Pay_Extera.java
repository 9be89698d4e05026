package ir.pelrotro.wave.PayWebPart;

import ir.pelrotro.wave.Other.Extra;

public class Pay_Extera {
    /** Works out a price formula such as "(100-10)×250000)÷100" and returns it as plain digits. */
    public static String mashinHesabString(String formula) {
        return Extra.mashinHesabString(formula);
    }
}
