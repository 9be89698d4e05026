/*
 * Collects the view model repository's stream of receives of type CHECK and passes each emission
 * that differs from the previous one to a collector.
 */
package ir.pelrotro.wave.compose.page.bankSms

import ir.pelrotro.wave.compose.model.business.Receive

import kotlinx.coroutines.flow.distinctUntilChanged

internal class AddBankSmsSheetVMReceivesLoader(private val vm: AddBankSmsSheetVM) {

    /**
     * Suspends for as long as the flow keeps emitting.
     */
    suspend fun load() {
        vm.receiveRepository.getAllReceives(
            rcv_type = Receive.CHECK
        ).distinctUntilChanged().collect(AddBankSmsSheetVMReceiveCollector(vm))
    }
}
