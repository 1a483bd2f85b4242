/*
 * Declares accessor pairs for a treatment comment: its text and a link to a doctor's minimal info
 * record.
 */
package io.realm;

import com.ixmetia.patientapp.model.db.doctor.DoctorMinimalInfoRealm;

public interface TreatmentCommentRealmRealmProxyInterface {
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public DoctorMinimalInfoRealm realmGet$doctor();
    public void realmSet$doctor(DoctorMinimalInfoRealm value);
}
