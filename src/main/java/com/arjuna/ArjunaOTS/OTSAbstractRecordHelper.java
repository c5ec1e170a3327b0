package com.arjuna.ArjunaOTS;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class OTSAbstractRecordHelper {
    /**
     * This must equal the first id the servant reports. A reference whose servant does not list it
     * fails _is_a in narrow.
     */
    private static String _id = "IDL:arjuna.com/ArjunaOTS/OTSAbstractRecord:1.0";

    public static String id() {
        return _id;
    }

    public static OTSAbstractRecord read(InputStream istream) {
        // Passing the stub class lets the ORB build the stub, which narrow then returns as it is.
        return narrow(istream.read_Object(_OTSAbstractRecordStub.class));
    }

    public static void write(OutputStream ostream, OTSAbstractRecord value) {
        ostream.write_Object(value);
    }

    /**
     * A nil reference narrows to null and a stub is returned as it is. Any other reference must
     * answer _is_a for this id, else BAD_PARAM; the new stub shares its delegate.
     */
    public static OTSAbstractRecord narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        else if (obj instanceof OTSAbstractRecord)
            return (OTSAbstractRecord) obj;
        else if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        _OTSAbstractRecordStub stub = new _OTSAbstractRecordStub();
        stub._set_delegate(((ObjectImpl) obj)._get_delegate());
        return stub;
    }
}
