/*
 * Loads four incident lookup lists that take no parameters: categories, labour offices, electronic
 * services and services. Each comes back as TalabatiLookup entries wrapped in MohreResponse.
 */
package ae.gov.jalbenex.data.source.remote.WebServices;

import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.realm.TalabatiLookup;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TalabatiLookupsServices {
    @GET("lookup/incident/categories")
    Call<MohreResponse<TalabatiLookup>> getRequestTypes();

    @GET("lookup/incident/laboroffice")
    Call<MohreResponse<TalabatiLookup>> getLabourOffice();

    @GET("lookup/incident/electronicservices")
    Call<MohreResponse<TalabatiLookup>> getElectronicServices();

    @GET("lookup/incident/services")
    Call<MohreResponse<TalabatiLookup>> getServices();
}
