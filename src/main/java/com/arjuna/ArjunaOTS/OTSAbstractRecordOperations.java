package com.arjuna.ArjunaOTS;

/**
 * The operations of the IDL interface OTSAbstractRecord. The Resource and
 * SubtransactionAwareResource operations come from CosTransactions; this adds the record's own
 * attributes and the decisions a record list asks of it. The stub calls these on a colocated
 * servant, and OTSAbstractRecordPOA dispatches to them.
 */
public interface OTSAbstractRecordOperations extends org.omg.CosTransactions.SubtransactionAwareResourceOperations {
    // The IDL attributes, read as _get_type_id and _get_uid.
    int type_id();

    String uid();

    // From ArjunaSubtranAwareResource, whose id the stub reports.
    org.omg.CosTransactions.Vote prepare_subtransaction();

    boolean propagateOnAbort();

    boolean propagateOnCommit();

    boolean saveRecord();

    /**
     * The argument arrives as a reference. Calling it from the servant, as with uid() or
     * type_id(), makes a nested call to that record.
     */
    void merge(OTSAbstractRecord record);

    void alter(OTSAbstractRecord record);

    boolean shouldAdd(OTSAbstractRecord record);

    boolean shouldAlter(OTSAbstractRecord record);

    boolean shouldMerge(OTSAbstractRecord record);

    boolean shouldReplace(OTSAbstractRecord record);
}
