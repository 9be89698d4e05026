/*
 * Pairs a name with a list of number strings; the list starts empty rather than null.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import java.util.ArrayList;
import java.util.List;

public class obj_bank_number {
    public String bn_name;
    public List<String> bn_number = new ArrayList<>();
}
