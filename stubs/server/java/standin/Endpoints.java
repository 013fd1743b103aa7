/*
 * Part of the stand-in backend (stubs/): the list of the endpoint groups it serves.
 */
package standin;

final class Endpoints {

	private Endpoints() {
	}

	static void registerAll(StandInServer server) {
		UserEndpoints.register(server);
		ShareEndpoints.register(server);
		CircleEndpoints.register(server);
		TalentMngEndpoints.register(server);
		PostEndpoints.register(server);
		CastEndpoints.register(server);
		TalentHomeEndpoints.register(server);
		HrInterviewEndpoints.register(server);
		TalentMyEndpoints.register(server);
		TalentRecordEndpoints.register(server);
		TalentsEndpoints.register(server);
		PushEndpoints.register(server);
	}
}
