package com.arjuna.ArjunaOTS;

/**
 * Signature interface of OTSAbstractRecord: its operations, and a CosTransactions
 * SubtransactionAwareResource, which is a Resource and a CORBA object.
 */
public interface OTSAbstractRecord extends OTSAbstractRecordOperations, org.omg.CosTransactions.SubtransactionAwareResource {
}
