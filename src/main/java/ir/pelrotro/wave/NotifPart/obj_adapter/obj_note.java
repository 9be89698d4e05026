package ir.pelrotro.wave.NotifPart.obj_adapter;

import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;

import java.util.ArrayList;
import java.util.List;

/** A note, one row of tb_notes with its tags and its customer (or null). */
public class obj_note {
    public int n_id;
    public String n_title;
    public String n_txt;
    public String n_showdate;
    public String n_adddate;
    public String n_icon_name;
    public int n_icon_color;
    public int n_isdone;
    public obj_customer customer;
    public List<obj_noteTag> tags = new ArrayList<>();
}
