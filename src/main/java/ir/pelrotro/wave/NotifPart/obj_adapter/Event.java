package ir.pelrotro.wave.NotifPart.obj_adapter;

/**
 * A dated item (cheque, note, loan or installment) on the events timeline; the name the
 * reminders use for a timeline entry.
 */
public class Event extends NotifLineModel {
}
