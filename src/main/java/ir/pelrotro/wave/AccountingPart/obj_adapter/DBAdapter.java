package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class DBAdapter {

    /**
     * Schema steps of database "tb_app" toward Room's version 48 (RoomDatabase_Impl). Each takes the
     * old open helper's SQLiteDatabase or Room's SupportSQLiteDatabase, whichever is not null, and
     * can run again on a database that already has the step (columns are added only when missing).
     */
    public static void migrate41_42(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        exec(db, sdb, "CREATE TABLE IF NOT EXISTS `tb_revice` (`rcv_id` INTEGER PRIMARY KEY AUTOINCREMENT, `rcv_type` INTEGER NOT NULL DEFAULT 1, `rcv_invoice_id` INTEGER NOT NULL DEFAULT -1, `rcv_status` INTEGER NOT NULL DEFAULT 0, `rcv_is_recive` INTEGER NOT NULL DEFAULT 1, `rcv_check_number` TEXT NOT NULL DEFAULT '', `rcv_added_date` TEXT NOT NULL, `rcv_added_time` TEXT NOT NULL DEFAULT '00:00', `rcv_rec_check_date` TEXT NOT NULL, `rcv_rec_check_time` TEXT NOT NULL DEFAULT '00:00', `rcv_desc` TEXT, `rcv_price` TEXT NOT NULL, `rcv_card_id` INTEGER NOT NULL DEFAULT 1, `rcv_cat_id` INTEGER NOT NULL DEFAULT 1, `rcv_customer_id` TEXT)");
        exec(db, sdb, "CREATE VIEW IF NOT EXISTS `view_invoice_with_remain` AS Select f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) sum, -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive from tb_factor f");
    }

    public static void migrate42_43(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        addColumn(db, sdb, "tb_creditcard", "cardOrder", "INTEGER NOT NULL DEFAULT 0");
        addColumn(db, sdb, "tb_cat", "category_catOrder", "INTEGER NOT NULL DEFAULT 0");
    }

    public static void migrate44_45(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        addColumn(db, sdb, "tb_revice", "rcv_customer_id", "TEXT");
    }

    public static void migrate45_46(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        exec(db, sdb, "CREATE TABLE IF NOT EXISTS `tb_banksms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `time` TEXT, `trans_type` TEXT DEFAULT '+', `price` TEXT, `bank_name` TEXT, `msg_txt` TEXT)");
        exec(db, sdb, "DROP VIEW IF EXISTS `view_all_trans`");
        exec(db, sdb, VIEW_ALL_TRANS);
    }

    public static void migrate46_47(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        addColumn(db, sdb, "tb_banksms", "msg_timestamp", "INTEGER");
        addColumn(db, sdb, "tb_banksms", "msg_delete_at", "INTEGER");
    }

    /**
     * view_all_trans counts installments and personal loans only when calculateAstrans is 1, and
     * loans only with a card.
     */
    public static void migrate47_48(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        exec(db, sdb, "DROP VIEW IF EXISTS `view_all_trans`");
        exec(db, sdb, VIEW_ALL_TRANS);
    }

    private static final String VIEW_ALL_TRANS = "CREATE VIEW `view_all_trans` AS Select * from (\n       SELECT tb_transaction.id as t_id,time as t_time ,card_id as t_card_id,cat_id as t_cat_id,date as t_start_date,date as t_final_date,       \"trans\" || trans_type  || (CASE WHEN trans_type like \"FROM:%\"  THEN \"+\"  WHEN trans_type like \"TO:%\"  THEN \"-\"   ELSE  \"\" END)  as t_type ,price as t_price,null as t_revice_status,desc as t_desc FROM  tb_transaction        UNION ALL\n       select rcv_id as t_id,(CASE WHEN rcv_type==1  THEN rcv_added_time ELSE rcv_rec_check_time END) as t_time,rcv_card_id as t_card_id,rcv_cat_id as t_cat_id,       rcv_added_date as t_start_date,(CASE WHEN rcv_type==1  THEN rcv_added_date ELSE rcv_rec_check_date END) as t_final_date,\"rcv\" || rcv_type || (CASE WHEN rcv_is_recive==1  THEN \"+\" ELSE \"-\" END) as t_type ,rcv_price as t_price,rcv_status as t_revice_status,(CASE WHEN rcv_type=2  THEN \" \u0634\u0645\u0627\u0631\u0647 \u0686\u06a9 : \" || rcv_check_number || \" - \" ELSE \"\" END)  || rcv_desc as t_desc from tb_revice  \n       UNION ALL\n       select  Installment_id as t_id,null as t_time,Installment_payedCard_id  as t_card_id,Installment_catID  as t_cat_id,Installment_maturityDate as t_start_date,       Installment_payDate as t_final_date,\"installment-\" as t_type ,Installment_amount as t_price,null as t_revice_status,\"\u0642\u0633\u0637 \"||installment_number||\" \u0627\u0632 \"|| loan_type || \" - \" || Installment_desc as t_desc        from tb_installment  INNER JOIN  tb_loan ON loan_id=installment_loadID where Installment_calculateAstrans = 1 \n       UNION ALL\n       select  loan_id as t_id,null as t_time,loan_card_id as t_card_id,loan_cat_id as t_cat_id,        loan_reciveDate as t_start_date,loan_reciveDate as t_final_date ,\"loan+\" as t_type ,       loan_recive_amount as t_price,null as t_revice_status,       loan_type ||\" - \"|| loan_desc as t_desc from tb_loan where  loan_card_id != 0        UNION ALL\n       select  PInstallment_id as t_id,null as t_time,PInstallment_payedCard_id as t_card_id,PInstallment_catID as t_cat_id,PInstallment_payDate as t_start_date,       PInstallment_payDate as t_final_date,\"pinstallment\"|| (CASE WHEN ploan_give_loan=1  THEN \"+\" ELSE \"-\" END) as t_type ,PInstallment_amount as t_price,       null as t_revice_status,\"\u0642\u0633\u0637 \u0642\u0631\u0636 - \" || PInstallment_desc as t_desc   from tb_ploan_installment  INNER JOIN  tb_personal_loan ON ploan_id=PInstallment_ploanID  where PInstallment_calculateAstrans = 1       UNION ALL\n       select  ploan_id as t_id,null as t_time,ploan_payedCard_id  as t_card_id,ploan_catID as t_cat_id,        ploan_date as t_start_date,ploan_return_date as t_final_date ,\"ploan\"|| (CASE WHEN ploan_give_loan=0  THEN \"+\" ELSE \"-\" END) as t_type ,       ploan_value as t_price,null as t_revice_status,        \"\u0642\u0631\u0636 - \" || ploan_desc as t_desc from tb_personal_loan  where ploan_calculateAstrans = 1         ) ORDER BY t_final_date DESC,t_time DESC";

    private static void exec(SQLiteDatabase db, SupportSQLiteDatabase sdb, String sql) {
        if (sdb != null) sdb.execSQL(sql);
        else db.execSQL(sql);
    }

    private static void addColumn(SQLiteDatabase db, SupportSQLiteDatabase sdb, String table, String column, String type) {
        String sql = "PRAGMA table_info(`" + table + "`)";
        try (Cursor c = sdb != null ? sdb.query(sql) : db.rawQuery(sql, null)) {
            while (c.moveToNext()) if (column.equals(c.getString(1))) return;
        }
        exec(db, sdb, "ALTER TABLE `" + table + "` ADD COLUMN `" + column + "` " + type);
    }
}
